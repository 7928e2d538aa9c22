package app.core

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import lorvenix.core.Ack
import lorvenix.core.CallProtocol
import lorvenix.core.ChatMessage
import lorvenix.core.Error
import lorvenix.core.ForcedLogout
import lorvenix.core.Invalidated
import lorvenix.core.Marked
import lorvenix.core.Message
import lorvenix.core.SessionManager
import lorvenix.core.SessionOwner
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The chat socket of the signed-in session: the server's real-time endpoint (the one call
 * signalling uses, `lorvenix.signal.url`), opened with the session's token and authenticated as
 * CallSignalClient does (HELLO, AUTHENTICATE). What the server pushes comes out of [events]:
 * [CallJoinEvent] once it is open, [CallStopEvent] once it is gone, a new message ([Message]), a
 * receipt ([Ack]), a conversation to reload ([Invalidated]), a forced logout ([ForcedLogout]),
 * a call's signal or ringing ([CallSignal]) and the server's errors ([Error]; a dropped socket is
 * `socket_failure`).
 */
class SocketSession(val sessionStore: SessionManager) {
    private val json = Json { ignoreUnknownKeys = true }
    private val httpClient = OkHttpClient.Builder()
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .pingInterval(25, TimeUnit.SECONDS)
        .build()
    private val flow = MutableSharedFlow<Marked>(extraBufferCapacity = 64)
    val events: SharedFlow<Marked> get() = flow

    @Volatile
    var webSocket: WebSocket? = null
        private set

    /** The session owner the socket was opened for. */
    @Volatile
    var session: SessionOwner? = null
        private set

    @Volatile
    var isConnected = false
        private set

    @Volatile
    var isClosing = false
        private set

    /** Opens the socket for the current session, closing an earlier one; nothing without a session. */
    fun connect() {
        disconnect()
        val snapshot = sessionStore.snapshot()
        val owner = snapshot.owner ?: return
        val token = snapshot.token ?: return
        isClosing = false
        session = owner
        val request = Request.Builder()
            .url(System.getProperty("lorvenix.signal.url", "wss://signal.example/ws"))
            .header("Authorization", "Bearer $token")
            .build()
        webSocket = httpClient.newWebSocket(request, Listener(owner, token))
    }

    fun disconnect() {
        isClosing = true
        isConnected = false
        webSocket?.close(1000, "closed")
        webSocket = null
    }

    private inner class Listener(private val owner: SessionOwner, private val token: String) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            if (webSocket !== this@SocketSession.webSocket) return
            webSocket.send(buildJsonObject { put("op", CallProtocol.OP_HELLO) }.toString())
            webSocket.send(
                buildJsonObject {
                    put("op", CallProtocol.OP_AUTHENTICATE)
                    put("requestId", UUID.randomUUID().toString())
                    put("data", buildJsonObject { put("accessToken", token) })
                }.toString()
            )
            isConnected = true
            flow.tryEmit(CallJoinEvent)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (webSocket !== this@SocketSession.webSocket) return
            val frame = runCatching { json.parseToJsonElement(text) as JsonObject }.getOrNull() ?: return
            for (envelope in CallProtocol.parseMessages(frame)) {
                val data = envelope.data
                val event: Marked = when (envelope.op) {
                    "MESSAGE_NEW" -> runCatching { Message(json.decodeFromJsonElement(ChatMessage.serializer(), data)) }.getOrNull()
                    "MESSAGE_ACK" -> Ack(data.int("conversationId"), data.int("messageId"), data.text("status"))
                    "CONVERSATION_INVALIDATED" -> Invalidated(data.int("conversationId"), data.text("event"))
                    "FORCED_LOGOUT" -> ForcedLogout(owner, data.text("reason").ifBlank { null }, token)
                    CallProtocol.OP_ERROR -> Error(data.text("code"), data.text("message"))
                    // calls: the other member's WebRTC signal for a call room
                    "CALL_SIGNAL" -> CallSignal(
                        "call_signal", data.text("roomId").ifBlank { envelope.callId }, data.text("type").ifBlank { null },
                        data.text("status").ifBlank { null },
                        sdp = data.text("sdp").ifBlank { null }, candidate = data.text("candidate").ifBlank { null },
                        sdpMid = data.text("sdpMid").ifBlank { null }, sdpMLineIndex = data.text("sdpMLineIndex").toIntOrNull(),
                    )
                    // a call ringing for this user, and the room of the call this user placed, as the
                    // conversation's call collector (CallSignalCollector) takes them
                    "CALL_INCOMING" -> CallSignal(
                        "call_invited", envelope.callId, data.text("type").ifBlank { null },
                        actorId = data.int("callerId"), initiatorId = data.int("callerId"),
                    )
                    "CALL_CREATED" -> CallSignal("call_created", envelope.callId, data.text("type").ifBlank { null }, initiatorId = data.int("ownerId"))
                    else -> null
                } ?: continue
                flow.tryEmit(event)
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = ended(webSocket, null)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = ended(webSocket, t)

        private fun ended(webSocket: WebSocket, failure: Throwable?) {
            if (webSocket !== this@SocketSession.webSocket) return
            isConnected = false
            if (failure != null) flow.tryEmit(Error("socket_failure", failure.message ?: "socket_failure"))
            flow.tryEmit(CallStopEvent)
        }
    }

    private fun JsonObject.text(key: String): String = (this[key] as? JsonElement)?.jsonPrimitive?.contentOrNull.orEmpty()

    private fun JsonObject.int(key: String): Int = text(key).toIntOrNull() ?: 0
}
