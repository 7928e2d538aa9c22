package app.call

import kotlinx.coroutines.delay

/** Ends the incoming call if it is still ringing after 45 seconds. */
internal suspend fun CallManager.awaitAnswerTimeout(roomId: String) {
    delay(45_000L)
    val incoming = stateFlow.value as? CallState.Incoming
    // Acts only if the same room is still ringing; an accepted call or a newer call is left alone.
    if (incoming?.roomId == roomId) {
        sendCallEnd(roomId, "timeout")
        stateFlow.value = CallState.Ended("未接听")
    }
}

/** Fails the call if it is still connecting after 30 seconds. */
internal suspend fun CallManager.awaitConnectTimeout(roomId: String?) {
    delay(30_000L)
    val current = stateFlow.value
    val currentRoomId = when (current) {
        is CallState.Outgoing -> current.roomId
        is CallState.Joining -> current.roomId
        else -> null
    }
    if (current is CallState.Outgoing || current is CallState.Joining) {
        // A null roomId matches any outgoing or joining call.
        if (roomId == null || currentRoomId == roomId) {
            // Without a room id no end signal is sent, but the state still becomes Failed.
            if (currentRoomId != null && !currentRoomId.isBlank()) {
                sendCallEnd(currentRoomId, "timeout")
            }
            stateFlow.value = CallState.Failed("通话连接超时，请稍后重试")
            connectTimeoutJob = null
        }
    }
}
