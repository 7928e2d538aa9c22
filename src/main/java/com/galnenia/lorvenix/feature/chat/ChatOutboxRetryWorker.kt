package com.galnenia.lorvenix.feature.chat

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.chat.MessageSender
import app.chat.SendAttemptResult
import com.galnenia.lorvenix.LorveNixApplication
import lorvenix.core.MessageStore

/**
 * The unique work `lorvenix-chat-outbox-retry` (ChatRetryScheduler): resends what waits in the
 * signed-in user's outbox (MessageStore), conversation by conversation, oldest first. Entries a
 * server refused (blocked) stay for the user to retry or discard; a failure that may pass
 * (network, server error) makes the work run again later.
 */
class ChatOutboxRetryWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = d()

    suspend fun d(): Result {
        val app = applicationContext as LorveNixApplication
        val owner = app.sessionManager.currentOwner() ?: return Result.success()
        val store = MessageStore(app)
        var retry = false
        for (conversationId in store.getPendingIds(owner.userId)) {
            for (pending in store.getPending(owner.userId, conversationId).filterNot { it.blocked }) {
                val result = MessageSender.send(app.container.chatService, store, owner.userId, conversationId, pending, owner.generation) {
                    app.sessionManager.isCurrentOwner(owner)
                }
                if (result is SendAttemptResult.Failed && result.retryable) retry = true
            }
        }
        return if (retry) Result.retry() else Result.success()
    }
}
