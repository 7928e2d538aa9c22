/*
 * Holds the timed and network steps that CallManager launches in its scope. Each step reads
 * stateFlow again after it suspends and acts only if the call is still in the expected state and
 * room. Because of this, a timer or server check that finishes late leaves a newer call untouched.
 */
package app.call

import app.callstate.canReceiveCall
import app.callstate.isRoomRinging
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.delay
import lorvenix.core.VoiceCallApi

/** Ends the incoming call if it is still ringing after 45 seconds. */
internal suspend fun CallManager.awaitAnswerTimeout(roomId: String) {
    delay(45_000L)
    val incoming = stateFlow.value as? CallState.Incoming
    // A different room or a call that has left Incoming means the timer is stale, so it does
    // nothing.
    if (incoming?.roomId == roomId) {
        sendCallEnd(roomId, "timeout")
        stateFlow.value = CallState.Ended("未接听")
    }
}

/** Fails the call if it is still connecting after 30 seconds. */
internal suspend fun CallManager.awaitConnectTimeout(roomId: String?) {
    // This runs after an accept in acceptCall, and it also watches Outgoing calls.
    delay(30_000L)
    val current = stateFlow.value
    val currentRoomId = when (current) {
        is CallState.Outgoing -> current.roomId
        is CallState.Joining -> current.roomId
        else -> null
    }
    if (current is CallState.Outgoing || current is CallState.Joining) {
        // A null roomId matches whatever room is connecting, while a given roomId must match the
        // current one.
        if (roomId == null || currentRoomId == roomId) {
            // A blank room still ends in Failed, but no CALL_END is sent.
            if (currentRoomId != null && !currentRoomId.isBlank()) {
                sendCallEnd(currentRoomId, "timeout")
            }
            stateFlow.value = CallState.Failed("通话连接超时，请稍后重试")
            connectTimeoutJob = null
        }
    }
}

/** Asks the server whether the room is still ringing before the incoming call is shown. */
internal suspend fun CallManager.checkIncomingRoom(api: VoiceCallApi, roomId: String, callType: String, callerId: Int) {
    val room = try {
        // A network error leaves room null, which leads to Failed below. Cancellation is rethrown
        // so a newer offer can replace this check.
        api.fetchVoiceRoom(roomId)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
    // The state may have changed while the request was waiting, so this is checked again.
    if (canReceiveCall(stateFlow.value)) {
        val data = room?.data
        if (room != null && room.code == 0 && isRoomRinging(room.code, data, roomId, account.userId, peerId, callType)) {
            stateFlow.value = CallState.Incoming(callType, roomId, callerId)
            startAnswerTimeout(roomId)
        } else if (room != null && room.code == 0 && data != null) {
            stateFlow.value = CallState.Ended(room.message ?: "通话已结束")
        } else {
            stateFlow.value = CallState.Failed("来电已失效，请重新发起")
        }
    }
}
