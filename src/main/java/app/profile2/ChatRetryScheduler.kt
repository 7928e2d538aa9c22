/*
 * Schedules a single pending retry of the chat outbox through WorkManager, which runs
 * ChatOutboxRetryWorker 15 seconds after enqueue and only while a network is connected.
 * completeTask separately turns a Play services Status and an optional result into the outcome of
 * a TaskCompletionSource.
 */
package app.profile2

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource
import com.galnenia.lorvenix.feature.chat.ChatOutboxRetryWorker
import java.util.concurrent.TimeUnit

object ChatRetryScheduler {
    fun enqueueChatRetry(context: Context) {
        val request = buildRetryRequest()
        WorkManager
            .getInstance(context.applicationContext)
            .enqueueUniqueWork(
                "lorvenix-chat-outbox-retry",
                ExistingWorkPolicy.KEEP,
                request
            )
    }

    /**
     * Builds the request without enqueueing it; enqueueChatRetry is the caller that schedules it.
     */
    fun buildRetryRequest(): OneTimeWorkRequest =
        OneTimeWorkRequestBuilder<ChatOutboxRetryWorker>()
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInitialDelay(15, TimeUnit.SECONDS)
            .build()

    fun <TResult> completeTask(status: Status, result: TResult?, taskCompletionSource: TaskCompletionSource<TResult>) {
        if (status.isSuccess) {
            // On success the result is passed through as given, even when it is null.
            taskCompletionSource.setResult(result)
        } else {
            // A status with a resolution becomes a ResolvableApiException so the caller can start
            // that resolution, and any other failure becomes a plain ApiException.
            val exception = if (status.hasResolution()) {
                ResolvableApiException(status)
            } else {
                ApiException(status)
            }
            taskCompletionSource.setException(exception)
        }
    }

}
