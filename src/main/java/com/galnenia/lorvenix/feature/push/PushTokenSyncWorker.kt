/*
 * Sends the push token for the signed-in account, retrying failed attempts a limited number of
 * times. It loads the session first, ends quietly when nobody is signed in, and bounds each sync
 * with a timeout.
 */
package com.galnenia.lorvenix.feature.push

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.galnenia.lorvenix.LorveNixApplication
import kotlinx.coroutines.withTimeoutOrNull

internal class PushTokenSyncWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {
    @Suppress("ReturnCount")
    override suspend fun doWork(): Result {
        val app = applicationContext as? LorveNixApplication ?: return Result.failure()
        val token = (inputData.keyValueMap["fcm_token"] as? String)?.takeUnless { it.isBlank() }
        app.sessionManager.loadSession()
        val owner = app.sessionManager.currentOwner()
        if (owner == null) {
            return Result.success()
        }
        // A timeout yields null and counts as not synced, like a false result.
        val synced = withTimeoutOrNull(SYNC_TIMEOUT_MS) { app.syncPushToken(token) } == true
        val ownerStillCurrent = app.sessionManager.isCurrentOwner(owner)
        return when {
            // If the account changed during the sync, the outcome no longer matters, so the job
            // ends without retrying.
            !ownerStillCurrent -> {
                Result.success()
            }

            synced -> {
                Result.success()
            }

            // runAttemptCount starts at 0, so runs 0 to 4 retry and the sixth run fails for good.
            runAttemptCount < 5 -> {
                Result.retry()
            }

            else -> {
                Result.failure()
            }
        }
    }

    private companion object {
        private const val SYNC_TIMEOUT_MS = 12_000L
    }
}
