/*
 * Asks the voice API to end a call for the peer, trying at most three times and stopping at the
 * first response with code 0. A thrown exception counts as a failed attempt, and the loop ends
 * early once the session owner is no longer current.
 */
package app.call

import kotlinx.coroutines.delay
import lorvenix.core.CallCommandRequest
import lorvenix.core.SessionManager
import lorvenix.core.SessionOwner
import lorvenix.core.VoiceCallApi

suspend fun callRetryRoutine(
    initialStore: SessionManager,
    initialRequest: SessionOwner,
    initialSender: VoiceCallApi,
    initialPeerId: String,
    initialRoomId: String,
) {
    val callStore = initialStore
    val retryRequest = initialRequest
    val sender = initialSender
    val peerId = initialPeerId
    val roomId = initialRoomId
    for (attempt in 0 until 3) {
        // Checked before every attempt, so a session owner that has been replaced stops retrying
        // at once, even in the middle of the backoff.
        if (!callStore.isCurrentOwner(retryRequest)) {
            break
        }
        val response = runCatching {
            sender.endVoiceCall(
                peerId,
                CallCommandRequest(
                    reason = roomId,
                    deviceId = callStore.deviceId
                ),
                retryRequest.generation
            )
        }.getOrNull()
        if (response?.code == 0) {
            return
        }
        // There is no wait after the last attempt; attempt 0 waits 500 ms and attempt 1 waits 1000
        // ms.
        if (attempt < 2) {
            delay((attempt + 1) * 500L)
        }
    }
}
