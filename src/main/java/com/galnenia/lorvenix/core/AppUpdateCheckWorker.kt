package com.galnenia.lorvenix.core

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import lorvenix.core.UpdateManager

/** The background update check: stores the newest manifest, as the manual check does. */
class AppUpdateCheckWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    public override suspend fun doWork(): Result {
        UpdateManager.checkForUpdate(applicationContext)
        return Result.success()
    }
}
