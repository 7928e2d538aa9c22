/*
 * Runs one call's lifecycle as a state machine held in stateFlow, which moves through Incoming,
 * Joining, Outgoing and Connected and ends in Ended or Failed. Signaling goes through the client
 * as CALL_JOIN and CALL_END requests. hangUp, fail and the timeout watchers send CALL_END for a
 * non-blank room before they set a final state. The answer and connect timers run as jobs in the
 * given scope, and starting either one cancels the previous one. When a call API is present, an
 * incoming offer is checked with the server through checkIncomingRoom; without one, it is shown at
 * once.
 */
package app.call

import app.callstate.canReceiveCall
import lorvenix.core.CallSignalClient
import lorvenix.core.ForwardingStore
import lorvenix.core.SessionOwner
import lorvenix.core.VoiceCallApi
import lorvenix.core.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class CallManager(
    val signaling: CallSignalClient,
    val account: SessionOwner,
    val scope: CoroutineScope,
    val peerId: Int?,
    callApi: ForwardingStore?,
    val sessionManager: SessionManager?,
) {
    /**
     * The constructor's ForwardingStore is kept here as a VoiceCallApi. A null value skips the
     * server check for incoming calls and the follow-up work after CALL_END.
     */
    val callApi: VoiceCallApi? = callApi
    val stateFlow = MutableStateFlow<CallState>(CallState.Idle)
    /**
     * Observers get this read-only view, while the manager and its extension functions write to
     * stateFlow.
     */
    val state: StateFlow<CallState> = stateFlow.asStateFlow()

    var callJob: Job? = null
    var answerTimeoutJob: Job? = null
    var connectTimeoutJob: Job? = null
    var incomingCheckJob: Job? = null
    var joinSendFailed = false
    var incomingHandled = false

    fun acceptCall() {
        // Accepting only makes sense while ringing, so any other state returns without effect.
        val incoming = stateFlow.value as? CallState.Incoming ?: return
        val roomId = incoming.roomId
        // The answer timer is cancelled before joining; otherwise it could fire at 45 seconds and
        // end a call that is already joining.
        cancelAnswerTimeout()
        val payload = buildJsonObject { put("roomId", roomId) }
        if (signaling.sendRequest(payload, "CALL_JOIN")) {
            stateFlow.value = CallState.Joining(incoming.type, roomId)
            // If the join send succeeds, a 30 second connect timer starts, and the call fails if
            // it is still Joining when the timer fires.
            startConnectTimeout(roomId)
            return
        }
        // Sending failed: keep ringing and wait for another attempt.
        joinSendFailed = true
        // This restarts the full 45 second ring window. For example, a failed accept 40 seconds
        // into ringing gives another 45 seconds before the call ends unanswered.
        startAnswerTimeout(roomId)
    }

    fun cancelAnswerTimeout() {
        answerTimeoutJob?.cancel()
        answerTimeoutJob = null
    }

    fun cancelConnectTimeout() {
        connectTimeoutJob?.cancel()
        connectTimeoutJob = null
    }

    fun sendCallEnd(roomId: String, reason: String) {
        val payload = buildJsonObject {
            put("roomId", roomId)
            put("reason", reason)
        }
        // The follow-up below runs whether or not this send succeeded.
        signaling.sendRequest(payload, "CALL_END")
        val session = sessionManager
        if (session != null) {
            val user = session.currentOwner()
            if (user != null) {
                val api = callApi
                if (api != null) {
                    // This needs a current session owner and a call API. It runs on its own IO
                    // scope, not on the manager's scope, so it is not cancelled with that scope.
                    CoroutineScope(Dispatchers.IO).launch { callRetryRoutine(session, user, api, roomId, reason) }
                    return
                }
            }
        }
    }

    fun fail(message: String) {
        // Idle, Ended and Failed are left alone, so repeated failure reports send CALL_END and set
        // Failed only once.
        if (stateFlow.value !is CallState.Idle && stateFlow.value !is CallState.Ended && stateFlow.value !is CallState.Failed) {
            cancelAnswerTimeout()
            cancelConnectTimeout()
            currentRoomId()?.takeUnless { it.isBlank() }?.let { sendCallEnd(it, "media_failed") }
            stateFlow.value = CallState.Failed(message)
        }
    }

    fun currentRoomId(): String? {
        // Ended, Failed and Idle have no room, so they give null.
        return when (val value = stateFlow.value) {
            is CallState.Outgoing -> value.roomId
            is CallState.Incoming -> value.roomId
            is CallState.Joining -> value.roomId
            is CallState.Connected -> value.roomId
            else -> null
        }
    }

    fun hangUp() {
        cancelAnswerTimeout()
        cancelConnectTimeout()
        val roomId = when (val value = stateFlow.value) {
            is CallState.Outgoing -> value.roomId
            is CallState.Joining -> value.roomId
            is CallState.Connected -> value.roomId
            is CallState.Incoming -> value.roomId
            else -> null
        }
        // A blank or missing room skips CALL_END, but the state still becomes Ended, even from
        // Idle.
        if (roomId != null && !roomId.isBlank()) {
            sendCallEnd(roomId, "manual_end")
        }
        stateFlow.value = CallState.Ended("通话已结束")
    }

    fun onIncomingCall(callerId: Int, type: String, roomId: String) {
        // An offer is dropped silently if its room id is blank or if the current state cannot take
        // a call.
        if (!roomId.isBlank()) {
            if (canReceiveCall(stateFlow.value)) {
                // Any type other than exactly "video" becomes "voice"; for example, "VIDEO"
                // becomes voice.
                val callType = if (type != "video") "voice" else "video"
                incomingHandled = false
                // Only the newest offer's server check may set the state, so an earlier check
                // still in flight is cancelled.
                incomingCheckJob?.cancel()
                val api = callApi
                if (api == null) {
                    stateFlow.value = CallState.Incoming(callType, roomId, callerId)
                    startAnswerTimeout(roomId)
                    return
                }
                // The Incoming state and the answer timer are set later, inside checkIncomingRoom,
                // once the server confirms the room is ringing.
                incomingCheckJob = scope.launch { checkIncomingRoom(api, roomId, callType, callerId) }
            }
        }
    }

    fun startAnswerTimeout(roomId: String) {
        // There is one answer timer per manager; starting a new one cancels the old one.
        answerTimeoutJob?.cancel()
        answerTimeoutJob = scope.launch { awaitAnswerTimeout(roomId) }
    }

    fun startConnectTimeout(roomId: String?) {
        connectTimeoutJob?.cancel()
        connectTimeoutJob = scope.launch { awaitConnectTimeout(roomId) }
    }
}
