/*
 * Keeps one OkHttp WebSocket open to the call signaling server for the current session owner,
 * authenticates on open, and feeds server events into CallRoomStore. connect() tears down any
 * earlier socket, bumps a generation counter and opens a new socket. Its listener callbacks drop
 * everything once the generation or the session owner changes. Incoming frames are split into
 * envelopes by CallProtocol, filtered by authority and call id, then routed to store updates.
 * Closes and failures schedule delayed reconnects on the main looper, which disconnect() cancels
 * by marking the close as manual and bumping the generation.
 */
package lorvenix.core

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.UUID
import java.util.concurrent.TimeUnit

class CallSignalClient(
    val session: SessionManager
) {
    /**
     * Lenient parser, so extra server fields do not make a frame fail to decode.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * A read timeout of 0 disables it, so an idle signaling socket is not dropped for silence,
     * while the 25 second ping keeps it alive and detects dead links.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .pingInterval(25, TimeUnit.SECONDS)
        .build()
    private val outgoing = MutableSharedFlow<JsonObject>(extraBufferCapacity = 32)
    private val incoming = outgoing
    /**
     * Runs the reconnect and retry timers on the main thread, and removeCallbacksAndMessages(null)
     * clears every pending one at once.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var webSocket: WebSocket? = null

    /**
     * Incremented by every connect and disconnect; each listener captures the value it was created
     * with and ignores callbacks once it differs, so events from a replaced socket cannot touch
     * state.
     */
    @Volatile
    private var generation: Long = 0

    @Volatile
    private var connected = false

    @Volatile
    private var connecting = false

    @Volatile
    private var closedManually = false

    /**
     * Owner captured at connect; sendRequest refuses to send once the session no longer belongs to
     * this owner.
     */
    @Volatile
    private var connectTarget: SessionOwner? = null

    @Volatile
    private var lastSessionKey: String? = null

    /**
     * Backoff step for scheduleReconnect, reset to 0 on a successful open.
     */
    private var reconnectAttempts = 0

    /**
     * Always starts from a clean slate: pending timers are cancelled and the old socket is closed
     * before a new one opens.
     */
    fun connect() {
        lastSessionKey = null
        closedManually = false
        mainHandler.removeCallbacksAndMessages(null)
        // disconnect() sets closedManually to true and bumps the generation, so the flag is reset
        // again on the next line to allow automatic reconnects for this new connection.
        disconnect()
        closedManually = false
        generation += 1
        val current = generation
        val snapshot = session.snapshot()
        // Without an owner or token it returns after the old socket is already closed, leaving the
        // client disconnected with no reconnect scheduled.
        val owner = snapshot.owner ?: return
        val token = snapshot.token ?: return
        connectTarget = owner
        connecting = true
        connected = false

        // The URL comes from a system property with a built-in default; the token is sent both as
        // a Bearer header here and again in the AUTHENTICATE message after open.
        val request = Request.Builder()
            .url(System.getProperty("lorvenix.signal.url", "wss://signal.example/ws"))
            .header("Authorization", "Bearer $token")
            .header("X-LorveNix-Protocol", "2")
            .header("X-App-Id", "YOUR_APP_ID")
            .header("X-Client-Platform", "android")
            .header("X-Client-Version", "30.08")
            .build()
        // The listener closes over current, owner and token, so each callback can tell whether it
        // still belongs to the live connection.
        webSocket = httpClient.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                // The socket may open after the user switched sessions or connect was called
                // again; such a socket is closed at once instead of being adopted.
                if (generation != current || !session.isCurrentOwner(owner)) {
                    webSocket.close(1000, "session_changed")
                    return
                }
                reconnectAttempts = 0
                connected = true
                connecting = false
                // HELLO is sent first, then AUTHENTICATE; the store shows "connecting" until an
                // AUTHENTICATED reply arrives.
                webSocket.send(buildJsonObject {
                    put("op", CallProtocol.OP_HELLO)
                    put(
                        "data",
                        JsonObject(mapOf("appId" to JsonPrimitive("YOUR_APP_ID")))
                    )
                }.toString())
                CallRoomStore.setSocketState("connecting", true, CallProtocol.OP_AUTHENTICATE)
                webSocket.send(buildJsonObject {
                    put("op", CallProtocol.OP_AUTHENTICATE)
                    put("requestId", UUID.randomUUID().toString())
                    put("data", JsonObject(mapOf("accessToken" to JsonPrimitive(token))))
                }.toString())
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                if (generation != current || !session.isCurrentOwner(owner)) return
                // Malformed JSON or a top-level value that is not an object makes the cast fail
                // inside runCatching, so the frame is silently dropped.
                val message = runCatching {
                    json.decodeFromString(
                        JsonElement.serializer(),
                        text
                    ) as JsonObject
                }.getOrNull() ?: return
                // One frame can carry several envelopes; the label lets each handled branch skip
                // to the next envelope instead of falling through to the diagnostic at the end.
                messages@ for (envelope in CallProtocol.parseMessages(message)) {
                    // Authentication and heartbeat replies bypass the authority check; any other
                    // op that CallProtocol does not mark as authoritative is recorded as a
                    // diagnostic and skipped.
                    when (envelope.op) {
                        CallProtocol.OP_AUTHENTICATED -> {
                            CallRoomStore.setSocketState("connected", true, null)
                            continue@messages
                        }

                        CallProtocol.OP_HEARTBEAT -> {
                            CallRoomStore.setSocketState("connecting", true, envelope.op)
                            continue@messages
                        }

                        else -> if (!CallProtocol.isAuthoritative(envelope)) {
                            CallRoomStore.setSignalDiagnostic(
                                op = envelope.op,
                                reason = "non_authoritative",
                                waitingForAuthoritative = true
                            )
                            continue@messages
                        }
                    }

                    when {
                        // An error with no call id, or with the id of the call on screen, fails
                        // the connection, using a default code and message when the payload lacks
                        // them.
                        envelope.op == CallProtocol.OP_ERROR &&
                            (envelope.callId.isBlank() ||
                                envelope.callId == CallRoomStore.uiState.value.callId) -> {
                            CallRoomStore.markConnectionFailed(
                                code = readString(envelope.data, "code").ifBlank { "SIGNAL_ERROR" },
                                message = readString(envelope.data, "message").ifBlank { "信令错误" }
                            )
                            continue@messages
                        }
                        envelope.op == CallProtocol.OP_ERROR -> {
                            CallRoomStore.setSignalDiagnostic(
                                op = envelope.op,
                                reason = "callId_mismatch",
                                waitingForAuthoritative = true
                            )
                            continue@messages
                        }
                        // readInt yields 0 for a missing or non-numeric callerId, so the callerId
                        // > 0 check also rejects malformed invites; invalid ones are consumed
                        // without a diagnostic.
                        envelope.op == "CALL_INCOMING" -> {
                            val callId = envelope.callId
                            val callerId = readInt(envelope.data, "callerId")
                            if (callId.isNotBlank() && callerId > 0) {
                                CallRoomStore.beginIncoming(
                                    callId = callId,
                                    callType = CallProtocol.normalizeCallType(readString(envelope.data, "type")),
                                    peerId = callerId,
                                    peerName = readString(envelope.data, "displayName"),
                                    peerAvatarUrl = readString(envelope.data, "avatarUrl"),
                                    conversationId = readInt(envelope.data, "conversationId")
                                )
                            }
                            continue@messages
                        }
                        // Accepted and missed events only count for the call on screen; for any
                        // other id they fall through to the diagnostic below.
                        envelope.op == "CALL_ACCEPTED" &&
                            envelope.callId == CallRoomStore.uiState.value.callId -> {
                            CallRoomStore.setLastCallOp(envelope.op)
                            continue@messages
                        }
                        // A blank call id is treated as referring to the current call, so
                        // rejections, cancellations and endings without an id still reset the
                        // room.
                        envelope.op == "CALL_REJECTED" &&
                            (envelope.callId.isBlank() || envelope.callId == CallRoomStore.uiState.value.callId) -> {
                            CallRoomStore.resetCall()
                            continue@messages
                        }
                        envelope.op == "CALL_TIMEOUT_MISSED" &&
                            envelope.callId == CallRoomStore.uiState.value.callId -> {
                            CallRoomStore.setLastCallOp(envelope.op)
                            continue@messages
                        }
                        envelope.op == "CALL_CANCELLED" &&
                            (envelope.callId.isBlank() || envelope.callId == CallRoomStore.uiState.value.callId) -> {
                            CallRoomStore.resetCall()
                            continue@messages
                        }
                        envelope.op == "CALL_ENDED" &&
                            (envelope.callId.isBlank() || envelope.callId == CallRoomStore.uiState.value.callId) -> {
                            // The speaker permission is read before resetCall and restored after
                            // it, so it survives the end of a call.
                            val speakerAllowed = CallRoomStore.uiState.value.speakerAllowed
                            CallRoomStore.resetCall()
                            CallRoomStore.setSpeakerAllowed(speakerAllowed)
                            continue@messages
                        }
                        // Join tokens are applied only when they belong to the current call, so a
                        // late token for an older call cannot redirect the media connection.
                        envelope.op == "CALL_TOKENS" &&
                            envelope.callId == CallRoomStore.uiState.value.callId -> {
                            CallRoomStore.applyTokens(
                                CallJoinTokens(
                                    callId = envelope.callId,
                                    serverUrl = readString(envelope.data, "serverUrl"),
                                    roomName = readString(envelope.data, "roomName"),
                                    token = readString(envelope.data, "token"),
                                    expiresAt = readString(envelope.data, "expiresAt")
                                )
                            )
                            continue@messages
                        }
                    }
                    // Reached only when no branch matched; for example a CALL_ACCEPTED with id "b"
                    // while call "a" is active gives reason callId_mismatch and
                    // waitingForAuthoritative true.
                    CallRoomStore.setSignalDiagnostic(
                        op = envelope.op,
                        reason = if (envelope.callId.isBlank()) "empty_callId" else "callId_mismatch",
                        waitingForAuthoritative = CallRoomStore.uiState.value.callId.isNotBlank()
                    )
                }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // Answers the server's close handshake with a normal close so onClosed follows.
                webSocket.close(1000, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                // disconnect() bumps the generation before closing, so a manual close returns here
                // and never schedules a reconnect.
                if (generation != current) return
                connected = false
                connecting = false
                CallRoomStore.setSocketState("disconnected", false, null)
                CallRoomStore.setLastErrorCode("SIGNAL_CLOSED")
                if (!closedManually) scheduleReconnect(current)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                // Unlike onClosed, a failure always asks for a reconnect; scheduleReconnect itself
                // still declines after a manual close.
                if (generation != current) return
                connected = false
                connecting = false
                CallRoomStore.markConnectionFailed("SIGNAL_FAILED", t.message ?: "信令连接失败")
                scheduleReconnect(current)
            }
        })
    }

    /**
     * Bumping the generation first makes the old listener and any reconnect already posted for it
     * ignore later events.
     */
    fun disconnect() {
        generation += 1
        closedManually = true
        connected = false
        connecting = false
        mainHandler.removeCallbacksAndMessages(null)
        webSocket?.close(1000, "screen_closed")
        webSocket = null
        connectTarget = null
    }

    /**
     * Connects only when the user has not closed the socket, a non-blank token exists, the token
     * differs from lastSessionKey when that is set, and no connection is open or opening.
     */
    fun reconnectIfNeeded() {
        if (closedManually) return
        val token = session.accessToken
        if (token.isNullOrBlank()) return
        if (lastSessionKey != null && session.accessToken == lastSessionKey) return
        if (connected || connecting) return
        connect()
    }

    /**
     * Any callType other than "video" is sent as "voice", and calleeId is left out when null;
     * returns sendRequest's result.
     */
    fun createCall(callType: String, conversationId: Int, calleeId: Int?): Boolean =
        sendRequest(
            JsonObject(
                buildMap {
                    put("conversationId", JsonPrimitive(conversationId))
                    put("type", JsonPrimitive(if (callType != "video") "voice" else "video"))
                    if (calleeId != null) put("calleeId", JsonPrimitive(calleeId))
                }
            ),
            "CALL_CREATE"
        )

    /**
     * Returns false without sending when there is no target, the socket is not connected, the
     * owner changed, the close was manual or no socket exists; otherwise returns whether OkHttp
     * accepted the frame for sending.
     */
    fun sendRequest(data: JsonObject, op: String): Boolean {
        val owner = connectTarget ?: return false
        if (!connected || !session.isCurrentOwner(owner) || closedManually) return false
        val socket = webSocket ?: return false
        return socket.send(
            buildJsonObject {
                put("op", op)
                put("requestId", UUID.randomUUID().toString())
                put("data", data)
            }.toString()
        )
    }

    /**
     * Delays run 1, 2, 4, 8 and 16 seconds, then 32 seconds capped to 30 for every later attempt,
     * because the shift never exceeds 5.
     */
    private fun scheduleReconnect(current: Long) {
        if (closedManually || generation != current) return
        if (session.accessToken
                .isNullOrBlank()
        ) return
        // Exponential backoff, capped at 30 seconds
        val delay = (1_000L * (1L shl minOf(reconnectAttempts, 5))).coerceAtMost(30_000L)
        reconnectAttempts = minOf(reconnectAttempts + 1, 6)
        // Checked again when the timer fires, since a disconnect or newer connect in between must
        // cancel this reconnect.
        mainHandler.postDelayed({ if (!closedManually && generation == current) connect() }, delay)
    }

    /**
     * Waits a fixed 500 ms and then reconnects; it declines once attempt reaches 120 or when the
     * close was manual, the generation moved on or the owner changed, and it checks the last three
     * again when the timer fires.
     */
    fun scheduleTargetRetry(owner: SessionOwner, current: Long, attempt: Int) {
        if (attempt >= 120 || closedManually || generation != current || !session.isCurrentOwner(owner)) return
        mainHandler.postDelayed({
            if (!closedManually && generation == current && session.isCurrentOwner(owner)) {
                connect()
            }
        }, 500)
    }

    private companion object {
        /**
         * A missing key or JSON null gives an empty string, which callers treat as absent.
         */
        private fun readString(
            data: JsonObject,
            key: String
        ): String = data[key]?.jsonPrimitive?.contentOrNull.orEmpty()

        /**
         * Missing, null, non-numeric or out-of-range values give 0, for example "42" gives 42 but
         * "4.2" gives 0.
         */
        private fun readInt(
            data: JsonObject,
            key: String
        ): Int = data[key]?.jsonPrimitive?.contentOrNull?.toIntOrNull() ?: 0
    }
}
