/*
 * Enqueues the widget refresh worker under two unique names, one-time and every six hours, both
 * with the worker's constraints and exponential backoff starting at 30 seconds.
 */
package app.util

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.galnenia.lorvenix.feature.widgets.WidgetRefreshWorker
import java.util.concurrent.TimeUnit

internal fun enqueueManualRefresh(context: Context, force: Boolean) {
    val builder = OneTimeWorkRequest.Builder(WidgetRefreshWorker::class.java)
    // Input data carries whether the refresh was requested manually.
    val inputData = Data.Builder()
    // The force argument is what the worker receives as the manual flag.
    inputData.putBoolean("manual", force)
    builder.setInputData(inputData.build())
    val request = builder.setConstraints(WidgetRefreshWorker.constraints).setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS).build()
    // With KEEP, a pending or running request under this name stays and the new one is dropped, so
    // repeated calls do not stack.
    WorkManager.getInstance(context).enqueueUniqueWork("lorvenix-public-article-widget-refresh", ExistingWorkPolicy.KEEP, request)
}

internal fun schedulePeriodicRefresh(context: Context) {
    val builder = PeriodicWorkRequest.Builder(WidgetRefreshWorker::class.java, 6L, TimeUnit.HOURS)
    // Initial delay of six hours, rejected when it would overflow the schedule time.
    builder.setInitialDelay(TimeUnit.HOURS.toMillis(6L), TimeUnit.MILLISECONDS)
    // Six hours is 21,600,000 ms, so this throws only when the current time is within that
    // distance of Long.MAX_VALUE.
    if (Long.MAX_VALUE - System.currentTimeMillis() <= TimeUnit.HOURS.toMillis(6L)) {
        throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
    }
    val request = builder.setConstraints(WidgetRefreshWorker.constraints).setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS).build()
    // KEEP leaves an existing periodic schedule and its timing in place on repeated calls.
    WorkManager.getInstance(context).enqueueUniquePeriodicWork("lorvenix-public-article-widget-periodic", ExistingPeriodicWorkPolicy.KEEP, request)
}
