/*
 * Collects Marked events for one open conversation and turns each into writes to Compose state
 * owned by the caller, or into coroutines launched in the given scope. A call join or stop toggles
 * the connecting flag, and a join also starts SendRoutine. An incoming message for this
 * conversation is merged into the list and advances the read sequence. It may be stored, and it is
 * then marked read over the websocket or, if that fails, through the API. Acks update a status
 * map, invalidations start ToggleRoutine, and errors or a forced logout clear the connecting flag
 * and surface a message.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.profile2.ChatListMerge
import app.profile2.ChatRetryScheduler
import app.util.singletonList2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.UUID
import lorvenix.core.ApiError
import lorvenix.core.Ack
import app.core.CallJoinEvent
import app.core.CallSignal
import app.core.CallStopEvent
import lorvenix.core.Conversation
import lorvenix.core.ForcedLogout
import lorvenix.core.Invalidated
import lorvenix.core.MainApi
import lorvenix.core.Marked
import lorvenix.core.MessageStore
import lorvenix.core.MessageWrapper
import lorvenix.core.SessionManager
import app.core.SocketSession
import app.call.CallManager
import app.call.CallSignalHandler

internal class ChatEventHandler(
    private val scope: CoroutineScope,
    private val context: Context,
    private val conversation: Conversation,
    private val batchSize: Int,
    private val chatRepository: MessageStore,
    private val socketSession: SocketSession?,
    private val authSession: CallManager?,
    private val lastReadMessageId: Int?,
    private val processedMessageIds: MutableSet<String>,
    private val listener: CallSignalHandler?,
    private val connectingState: MutableState<Boolean>,
    private val isActive: Boolean,
    private val messageSender: SessionManager,
    private val messageStore: MainApi,
    private val sendingState: MutableState<Any?>,
    private val readSequence: MutableLongState,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<Any?>,
    private val messagesState: MutableState<List<Any?>>,
    private val unreadState: MutableState<Map<Any?, Any?>>,
    private val flagState: MutableState<Any?>,
    private val unreadCountState: MutableIntState,
    private val noticeState: MutableState<Any?>,
    private val ruleState: MutableState<Any?>
) : FlowCollector<Marked> {
    /**
     * Runs in the collecting coroutine. Slow work is handed to scope.launch, which returns at
     * once, so collection of later events is not held up.
     */
    override suspend fun emit(value: Marked) {
        when (value) {
            CallJoinEvent -> {
                // Set before the launch so the UI shows the connecting state while SendRoutine is
                // still running.
                connectingState.value = true
                scope.launch(
                    block =
                    SendRoutine(
                        isActive,
                        messageSender,
                        messageStore,
                        conversation,
                        chatRepository,
                        batchSize,
                        sendingState,
                        readSequence,
                        errorState,
                        loadingState,
                        messagesState,
                        unreadState,
                        null
                    )
                )
                // Runs right after launch returns, not after SendRoutine completes.
                ChatRetryScheduler.enqueueChatRetry(context)
            }

            CallStopEvent -> {
                connectingState.value = false
            }

            is CallSignal -> {
                // Signals for any room other than the CallManager's current room are dropped. With
                // no CallManager, the comparison is against null.
                if (value.roomId == authSession?.currentRoomId()) {
                    // Despite its name, this is false only when the signal's actor equals
                    // lastReadMessageId. For example, with lastReadMessageId 7, actorId 7 is
                    // skipped and actorId 8 passes.
                    val shouldDedupe = lastReadMessageId == null || value.actorId != lastReadMessageId
                    // Set.add returns false for a fingerprint already present, so each fingerprint
                    // is handled once. Short-circuiting means a skipped signal is never recorded.
                    if (shouldDedupe && processedMessageIds.add(CallScreenUtils.buildFingerprint(value))) {
                        // The room is joined before the signal is handled.
                        listener?.joinRoom(value.roomId)
                        listener?.handleSignal(value)
                    }
                }
            }

            is MessageWrapper -> {
                val message = value.value
                // Messages from other conversations, and messages with an id of 0 or below, are
                // ignored entirely.
                if (message.conversationId == conversation.id && message.id > 0) {
                    messagesState.value = ChatListMerge.merge(messagesState.value, singletonList2(message))
                    // maxOf stops the sequence from moving backward. With a current value of 120
                    // and serverSeq 118 it stays 120, while serverSeq 125 moves it to 125.
                    CallScreenUtils.seekTo(readSequence, maxOf(readSequence.value, message.serverSeq))
                    // A batchSize of 0 or less turns off storage. The list stored is the merged
                    // one, not just the new message.
                    if (batchSize > 0) {
                        chatRepository.storeMessages(batchSize, conversation.id, messagesState.value)
                    }
                    // Mark the message read over the socket; fall back to the API when it can't be sent.
                    val socket = socketSession
                    // The socket counts as used only if it is connected, has a valid session, is
                    // not closing and send returns true. A null webSocket makes the safe call
                    // yield null, which fails == true and falls back to the API.
                    val sentByWs = if (socket != null && socket.isConnected) {
                        val session = socket.session
                        session != null && socket.sessionStore.isValid(session) && !socket.isClosing &&
                            socket.webSocket?.send(
                                buildJsonObject {
                                    put("op", "MSG_READ_BATCH")
                                    // Each read request gets a fresh random id.
                                    put("requestId", UUID.randomUUID().toString())
                                    put("data", buildJsonObject {
                                        put("conversationId", conversation.id)
                                        put("messageId", message.id)
                                    })
                                }.toString()
                            ) == true
                    } else {
                        false
                    }
                    if (!sentByWs) {
                        // API fallback for marking the message read, launched so emit does not
                        // wait for it.
                        scope.launch(block = ChatActionCoroutine(messageStore, conversation, value, null))
                    }
                }
            }

            is Ack -> {
                if (value.conversationId == conversation.id && value.messageId > 0) {
                    // Map plus builds a new map, and assigning it is what signals the state
                    // change. A later ack for the same messageId replaces the earlier status.
                    unreadState.value = unreadState.value + (value.messageId to value.status)
                }
            }

            is Invalidated -> {
                val conversationId = value.conversationId
                if (conversationId == conversation.id) {
                    // Invalidations for other conversations are ignored. For this one,
                    // ToggleRoutine is launched with the shared state holders.
                    scope.launch(
                        block =
                        ToggleRoutine(
                            isActive,
                            flagState,
                            unreadCountState,
                            messageStore,
                            batchSize,
                            chatRepository,
                            conversation,
                            messagesState,
                            unreadState,
                            readSequence,
                            noticeState,
                            errorState,
                            ruleState,
                            messageSender,
                            sendingState,
                            loadingState,
                            null
                        )
                    )
                }
            }

            is ApiError -> {
                connectingState.value = false
                // A socket_failure error only clears the connecting flag and leaves errorState
                // unchanged.
                if (value.code != "socket_failure") {
                    errorState.value = value.message
                }
            }

            is ForcedLogout -> {
                connectingState.value = false
                // Any active call is hung up before the logout reason is shown.
                authSession?.hangUp()
                errorState.value = value.reason
            }
        }
    }
}
