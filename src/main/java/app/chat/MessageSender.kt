/*
 * Sends one queued pending message and records the outcome in the local store, one send at a time
 * per user and conversation. Under the conversation's mutex, a call first checks shouldContinue
 * and that the entry is still pending. It then calls the temp or regular endpoint, chosen by
 * conversationType, and turns the reply or exception into a SendAttemptResult. A commit deletes
 * the pending entry, while a failure updates it with a reason and a permanent flag, both through
 * runWithCallbacks.
 */
package app.chat

import lorvenix.core.CachedPendingMessage
import lorvenix.core.MainApi
import lorvenix.core.MessageStore
import lorvenix.core.deletePending
import lorvenix.core.updatePending
import lorvenix.core.SendMessageRequest
import lorvenix.core.TempMessageRequest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

internal object MessageSender {
    // One lock per "userId:conversationId" so sends for a conversation never overlap.
    private val sendMutexes = ConcurrentHashMap<String, Mutex>()

    suspend fun send(
        api: MainApi,
        store: MessageStore,
        userId: Int,
        conversationId: Int,
        pending: CachedPendingMessage,
        expiresAt: Long?,
        shouldContinue: () -> Boolean
    ): SendAttemptResult {
        // For user 7 and conversation 42 the key is "7:42". Kotlin's getOrPut on a ConcurrentMap
        // returns any mutex already stored by another caller, so racing callers share one lock.
        val mutex = sendMutexes.getOrPut("$userId:$conversationId") { Mutex() }
        mutex.withLock {
            // This is checked after acquiring the lock because a caller may have gone stale while
            // it waited.
            if (!shouldContinue()) {
                return SendAttemptResult.Skipped
            }
            // If an earlier lock holder already sent or removed this id, it is no longer pending
            // and a duplicate send is avoided.
            if (store.getPending(userId, conversationId).none { it.id == pending.id }) {
                return SendAttemptResult.Skipped
            }
            val result: SendAttemptResult = try {
                if (pending.conversationType == "temp") {
                    // Both requests send the pending id as clientMessageId and as messageNonce, so
                    // every retry of one entry carries the same values.
                    val response = api.sendTempMessage(
                        TempMessageRequest(
                            tempId = pending.tempId,
                            conversationId = conversationId,
                            content = pending.content,
                            messageType = pending.messageType,
                            mediaJson = pending.mediaJson,
                            clientMessageId = pending.id,
                            messageNonce = pending.id,
                            replyToMessageId = pending.replyToMessageId
                        ),
                        expiresAt
                    )
                    // A rejection from the server is treated as permanent. If messageText is null,
                    // a fixed reason is used.
                    if (response.ok) {
                        SendAttemptResult.Committed(response.message, response.remainingMessages)
                    } else {
                        SendAttemptResult.Failed(response.messageText ?: "临时会话发送被拒绝", retryable = false)
                    }
                } else {
                    val response = api.sendMessage(
                        SendMessageRequest(
                            conversationId = conversationId,
                            content = pending.content,
                            messageType = pending.messageType,
                            clientMessageId = pending.id,
                            messageNonce = pending.id,
                            mediaJson = pending.mediaJson,
                            replyToMessageId = pending.replyToMessageId,
                            scheduledAt = pending.scheduledAt
                        ),
                        expiresAt
                    )
                    if (response.ok) {
                        // The regular endpoint has no remaining count, so null is passed.
                        SendAttemptResult.Committed(response.decodePayload(), null)
                    } else {
                        SendAttemptResult.Failed(response.getErrorMessage() ?: "发送被拒绝", retryable = false)
                    }
                }
            } catch (error: CancellationException) {
                // Rethrown so that cancellation never becomes a Failed result and the store stays
                // untouched.
                throw error
            } catch (error: Exception) {
                // Only an HttpException yields a status code. Any other exception leaves code
                // null.
                val code = (error as? HttpException)?.code()
                val message = when (code) {
                    401 -> "登录已失效，请重新登录后重试"
                    else -> error.message ?: "网络异常，等待重试"
                }
                // Unknown errors, timeouts, rate limits and server errors may succeed later.
                val retryable = code == null || code == 408 || code == 429 || code >= 500
                // For example, 401 gives the re-login text and is not retryable, 404 is not
                // retryable, and 429, 503 and a null code are retryable.
                SendAttemptResult.Failed(message, retryable = retryable)
            }
            // If the caller stopped wanting the result during the request, it gets Skipped and
            // nothing is written, even when the server accepted the message.
            if (!shouldContinue()) {
                return SendAttemptResult.Skipped
            }
            when (result) {
                is SendAttemptResult.Committed -> {
                    val pendingId = pending.id
                    // Deleting the entry stops the pending check above from finding it and sending
                    // it again.
                    store.runWithCallbacks(userId, conversationId, shouldContinue) {
                        deletePending(pendingId)
                    }
                }
                is SendAttemptResult.Failed -> {
                    val pendingId = pending.id
                    val reason = result.reason
                    // Only a non-retryable failure is stored as permanent.
                    val permanent = !result.retryable
                    store.runWithCallbacks(userId, conversationId, shouldContinue) {
                        updatePending(pendingId, reason, permanent)
                    }
                }
                SendAttemptResult.Skipped -> Unit
            }
            // This returns from inside withLock, so the lock is released only after the store
            // update.
            return result
        }
    }
}
