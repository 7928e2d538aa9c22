/*
 * Sends one call signal under the session mutex with up to three attempts, giving up silently once
 * the call id or owner has changed and reporting errors only while both are still current.
 * Separately, once a call has ended, call records are loaded twice, 450 ms apart, after a first
 * 450 ms wait.
 */
package app.call

import app.network.HttpStatusException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import androidx.compose.runtime.MutableState
import lorvenix.core.CallSignalRequest
import lorvenix.core.Conversation
import lorvenix.core.ApiClient
import lorvenix.core.SessionOwner
import app.chat.CallScreenUtils

internal suspend fun sendSignalingCoroutine(
    session: CallSession2,
    sessionId: String,
    owner: SessionOwner,
    request: CallSignalRequest,
) {
    session.mutex.withLock {
        // The staleness check runs before every attempt, so a retry never sends for a replaced
        // call.
        repeat(3) { attempt ->
            if (session.callId != sessionId || !session.store.isCurrentOwner(owner)) return
            val response = try {
                session.signaling.sendVoiceSignal(sessionId, request, owner.generation)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                // Client errors are final, except request timeout and rate limiting
                val status = (error as? HttpStatusException)?.statusCode
                // For example, 404 ends at once, while 408, 429, any 5xx or an error with no HTTP
                // status is retried.
                if (status != null && status < 500 && !listOf(408, 429).contains(status)) {
                    if (session.store.isCurrentOwner(owner) &&
                        session.callId == sessionId
                    ) {
                        session.onError("通话信令失效，请重新发起")
                    }
                    return
                }
                if (attempt == 2) {
                    if (session.store.isCurrentOwner(owner) &&
                        session.callId == sessionId
                    ) {
                        session.onError("通话信令发送失败，请重新发起")
                    }
                    return
                }
                // Waits 500 ms after the first failure and 1000 ms after the second.
                delay((attempt + 1) * 500L)
                return@repeat
            }
            if (session.store.isCurrentOwner(owner) &&
                session.callId == sessionId &&
                response.code != 0
            ) {
                val message =
                    response.message
                        ?: response.error
                        ?: "通话信令未被服务端接受"
                session.onError(message)
            }
            // Any response ends the loop; a nonzero code is reported, not retried.
            return
        }
    }
}

internal suspend fun loadCallRecordsWithRetry(
    callState: MutableState<CallUiState>,
    client: ApiClient,
    first: MutableState<Any?>,
    conversation: Conversation,
    second: MutableState<Any?>,
) {
    if (callState.value !is EndedState) return
    delay(450L)
    repeat(2) { attempt ->
        CallScreenUtils.loadCallRecords(client, first, conversation, second)
        if (attempt == 0) delay(450L)
    }
}
