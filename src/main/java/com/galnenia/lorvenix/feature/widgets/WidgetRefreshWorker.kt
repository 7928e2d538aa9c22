package com.galnenia.lorvenix.feature.widgets

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import androidx.work.ListenableWorker
import app.util.articleWidgetIds
import app.util.parsePublicArticle
import app.util.refreshArticleWidgets
import java.net.HttpURLConnection
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the newest public article for the widget off the main thread and redraws the widgets.
 * The body is the refresh lambda R8 had merged into app.call.CoroutineTask (tag 12).
 */
class WidgetRefreshWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
            val worker = this@WidgetRefreshWorker
            val context = worker.applicationContext
            if (articleWidgetIds(context).isEmpty()) {
                return@withContext ListenableWorker.Result.success()
            }
            val prefs = context.getSharedPreferences("lorvenix-public-widget-content", 0)
            val now = System.currentTimeMillis()
            // First attempts are throttled (30 s for manual refreshes, an hour otherwise); retries are not.
            val shouldFetch = synchronized(WidgetRefreshWorker.refreshLock) {
                val fetch = if (worker.runAttemptCount <= 0) {
                    val lastAttempt = prefs.getLong("last_attempt_ms", 0L)
                    val manual = worker.inputData.getBoolean("manual", false)
                    // lastAttempt 0 means no attempt yet, so fetch. A manual run 20 s after
                    // the last attempt is skipped; a scheduled run 2 h after it fetches.
                    !(lastAttempt > 0L && now - lastAttempt < (if (manual) 30000L else 3600000L))
                } else {
                    true
                }
                if (fetch) {
                    // Recorded under the lock before fetching, so a concurrent worker sees it
                    // and is throttled.
                    prefs.edit().putLong("last_attempt_ms", now).apply()
                }
                fetch
            }
            if (!shouldFetch) {
                // A throttled run still redraws the widgets from the stored content.
                refreshArticleWidgets(context)
                return@withContext ListenableWorker.Result.success()
            }
            val fetched = runCatching {
                val uri = URI("https://api.example/api/")
                    .resolve("articles.php?scope=public&limit=1&pinned_limit=1")
                val host = uri.host
                // Only an https URL with a non-blank host is fetched.
                require(uri.scheme == "https" && host != null && !host.isBlank())
                val connection = uri.toURL().openConnection() as HttpURLConnection
                try {
                    connection.connectTimeout = 12000
                    connection.readTimeout = 12000
                    // Redirects are not followed, so a 3xx response fails the non-200 check.
                    connection.instanceFollowRedirects = false
                    connection.setRequestProperty("Accept", "application/json")
                    if (connection.responseCode != 200) {
                        throw IllegalArgumentException("public_feed_unavailable")
                    }
                    val body = connection.inputStream.bufferedReader().use { reader ->
                        val builder = StringBuilder()
                        val buffer = CharArray(4096)
                        // Reading stops once the worker is stopped.
                        while (!worker.isStopped) {
                            val read = reader.read(buffer)
                            if (read < 0) {
                                return@use builder.toString()
                            }
                            // Checked before appending, so the body never exceeds 262144 chars
                            // (256 Ki).
                            if (builder.length + read > 262144) {
                                throw IllegalArgumentException("public_feed_too_large")
                            }
                            builder.append(buffer, 0, read)
                        }
                        throw IllegalArgumentException("widget_refresh_stopped")
                    }
                    parsePublicArticle(body)
                } finally {
                    connection.disconnect()
                }
            }
            // Nothing is stored when the worker was stopped or every widget was removed during
            // the fetch.
            if (!worker.isStopped && articleWidgetIds(context).isNotEmpty()) {
                val failed = fetched.isFailure
                if (!failed) {
                    val article = fetched.getOrNull()
                    // A null article stores id 0 and a null title, and still clears offline.
                    prefs.edit().putInt("article_id", article?.id ?: 0)
                        .putString("article_title", article?.title)
                        .putBoolean("offline", false).apply()
                } else {
                    prefs.edit().putBoolean("offline", true).apply()
                }
                refreshArticleWidgets(context)
                // Failures retry while runAttemptCount is 0 or 1, so there are at most three
                // attempts. Retries bypass the throttle above.
                return@withContext if (failed && worker.runAttemptCount < 2) {
                    ListenableWorker.Result.retry()
                } else {
                    ListenableWorker.Result.success()
                }
            }
            ListenableWorker.Result.success()
    }

    companion object {
        val constraints: Constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        /** Held while a run decides whether to fetch, so two runs never both pass the throttle. */
        val refreshLock = Any()
    }
}
