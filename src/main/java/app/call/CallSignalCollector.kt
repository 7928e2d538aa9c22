/*
 * Turns call events from a flow into state changes on the CallManager passed in as state; only
 * branch 0 does any work, and other branch values do nothing. A CallJoinEvent resends a join that
 * failed earlier while an incoming call is showing. A CallSignal is first filtered by recipient
 * and room, and then its event name moves stateFlow among the outgoing, incoming, connecting,
 * connected and ended states. It also starts or cancels the manager's connect and answer timeouts.
 */
package app.call

import android.os.Build
import android.view.View
import app.core.CallJoinEvent
import app.core.CallSignal
import lorvenix.core.Marked
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlin.jvm.internal.Ref

// The chat socket's call events for a conversation's call (branch 0); the library collectors R8
// merged in as branches 1-5 (DataStore, Compose text-input and flow internals) are in MergedCollectors.kt.
class CallSignalCollector(
    private val branch: Int,
    private val state: Any?,
) : FlowCollector<Any?> {

    override suspend fun emit(e: Any?) {
        when (branch) {
            0 -> collectSignal(e as Marked)
        }
    }

    private fun collectSignal(badge: Marked) {
        val viewModel = state as CallManager
        if (badge is CallJoinEvent) {
            val stateFlow = viewModel.stateFlow
            val current = stateFlow.value as? IncomingState
            // This resends only when an earlier CALL_JOIN send failed and an incoming call is
            // still showing. The flag is cleared before the send, so a failed resend does not set
            // it again here.
            if (viewModel.joinSendFailed && current != null) {
                val roomId = current.roomId
                viewModel.joinSendFailed = false
                val sent = viewModel.signaling.sendRequest(
                    buildJsonObject { put("roomId", roomId) },
                    "CALL_JOIN",
                )
                if (sent) {
                    stateFlow.value = ConnectingState(current.type, roomId)
                    viewModel.startConnectTimeout(roomId)
                } else {
                    stateFlow.value = FailedState("\u65e0\u6cd5\u63a5\u542c\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
                }
            }
            // A join event ends handling here, even when nothing was resent.
            return
        }

        if (badge !is CallSignal) {
            return
        }

        val eventType = badge.actorId
        val eventKey = badge.event
        val status = badge.status
        val roomId = badge.roomId
        val recipientId = badge.targetId

        // A targetId of 0 applies no recipient filter; any other value must match this account's
        // user id.
        if (recipientId != 0 && recipientId != viewModel.account.userId) {
            return
        }

        val activeRoomId = viewModel.currentRoomId()
        val stateFlow = viewModel.stateFlow
        // A signal for another room is dropped only when both room ids are non-blank. A blank id
        // on either side lets the event through.
        if (activeRoomId != null && activeRoomId.isBlank() == false && roomId.isBlank() == false && activeRoomId != roomId) {
            return
        }

        val currentType = when (val current = viewModel.state.value) {
            is OutgoingState -> current.type
            is IncomingState -> current.type
            is ConnectingState -> current.type
            is ConnectedState -> current.type
            else -> null
        }
        // The call type comes from the signal when it is voice or video, else from the current
        // state, else defaults to voice. For example, a signal type of "VIDEO" gives "video".
        val callType = badge.type?.lowercase()
            ?.takeIf { type -> type == "voice" || type == "video" }
            ?: currentType
            ?: "voice"

        when (eventKey.lowercase()) {
            "call_created", "call_invited" -> {
                if (roomId.isBlank() == false) {
                    val expected = viewModel.peerId
                    val uid = badge.initiatorId
                    val key = eventKey.lowercase()
                    // For call_created, the initiator must equal peerId. For call_invited, a
                    // positive initiator must equal peerId; otherwise actorId must be positive and
                    // differ from peerId. A null or non-positive peerId never matches.
                    val uidMatches = expected != null && expected > 0 && when (key) {
                        "call_created" -> uid > 0 && uid == expected
                        "call_invited" -> if (uid > 0) uid == expected else eventType > 0 && eventType != expected
                        else -> false
                    }
                    // A non-matching event is still applied while an outgoing call is in progress.
                    // The state stays outgoing with the event's room and the connect timeout
                    // restarts, and incomingHandled records which branch was taken.
                    if (uidMatches || stateFlow.value is OutgoingState) {
                        viewModel.incomingHandled = !uidMatches
                        if (uidMatches) {
                            viewModel.onIncomingCall(eventType, callType, roomId)
                        } else {
                            stateFlow.value = OutgoingState(callType, roomId)
                            viewModel.startConnectTimeout(roomId)
                        }
                    }
                }
            }
            "call_unanswered", "call_ended" -> {
                // Only the active room's call is ended, and a present status replaces the event
                // name as the end reason.
                if (activeRoomId != null && activeRoomId == roomId) {
                    viewModel.cancelAnswerTimeout()
                    viewModel.cancelConnectTimeout()
                    stateFlow.value = EndedState(status ?: eventKey)
                }
            }
            "call_joined", "call_answered" -> {
                // A null activeRoomId never equals a non-blank room, so join and answer events are
                // ignored without an active call.
                if (roomId.isBlank() == false && activeRoomId == roomId) {
                    stateFlow.value = ConnectingState(callType, roomId)
                    viewModel.startConnectTimeout(roomId)
                }
            }
            "call_connected" -> {
                if (roomId.isBlank() == false && activeRoomId == roomId) {
                    viewModel.cancelConnectTimeout()
                    stateFlow.value = ConnectedState(callType, roomId)
                }
            }
            "call_signal" -> {
                // A call_signal event counts only when its status is "connected" in any letter
                // case; a null status never matches.
                if (status.equals("connected", ignoreCase = true) && roomId.isBlank() == false && activeRoomId == roomId) {
                    viewModel.cancelConnectTimeout()
                    stateFlow.value = ConnectedState(callType, roomId)
                }
            }
        }
    }
}
