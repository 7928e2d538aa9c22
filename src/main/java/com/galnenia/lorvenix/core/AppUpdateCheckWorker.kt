package com.galnenia.lorvenix.core

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import lorvenix.core.UpdateManager

/** The background update check: stores the newest manifest, as the manual check does. */
class AppUpdateCheckWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    public override suspend fun doWork(): Result {
        UpdateManager.checkForUpdate(applicationContext)
        return Result.success()
    }

    companion object {
        /** Asked at each start; the one periodic check stays (six hours, as long as a stored manifest counts). */
        fun schedule(context: Context) {
            val request = PeriodicWorkRequest.Builder(AppUpdateCheckWorker::class.java, 6L, TimeUnit.HOURS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            WorkManager.getInstance(context).enqueueUniquePeriodicWork("lorvenix-app-update-check", ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
