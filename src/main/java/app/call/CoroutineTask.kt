@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(ExperimentalCoroutinesApi::class, DelicateCoroutinesApi::class, InternalCoroutinesApi::class)

package app.call

import android.app.DownloadManager
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import androidx.datastore.core.Data
import androidx.datastore.core.State
import androidx.room.coroutines.RawConnectionAccessor
import androidx.work.ListenableWorker
import app.feed.IncomingCall
import app.profile.NetworkNodeProbe
import app.profile2.UpdateValidator
import app.tasks.AudioContent
import app.ui.JobSlot
import app.util.articleWidgetIds
import app.util.parsePublicArticle
import app.util.refreshArticleWidgets
import com.galnenia.lorvenix.feature.widgets.WidgetRefreshWorker
import lorvenix.core.AppUpdateManifest
import lorvenix.core.Failed
import lorvenix.core.InstallPermissionRequested
import lorvenix.core.InstallerOpened
import lorvenix.core.PrivacyMapper
import lorvenix.core.PrivacySetting
import lorvenix.core.SavedAppUpdate
import lorvenix.core.UpdateManager
import java.io.File
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * One suspend lambda with two parameters whose body is chosen by tag; state and captured hold that
 * body's inputs.
 */
class CoroutineTask : SuspendLambda, (Any?, Any?) -> Any? {

    val tag: Int
    val captured: Any?
    var state: Any? = null

    constructor(tag: Int, block: (Any?) -> Any?, completion: Continuation<Any?>?) : super(2, completion) {
        this.tag = tag
        this.captured = block
    }

    constructor(block: suspend CoroutineScope.() -> Any?, completion: Continuation<Any?>?) : super(2, completion) {
        this.tag = 5
        this.captured = block
    }

    constructor(state: Any?, captured: Any?, completion: Continuation<Any?>?, tag: Int) : super(2, completion) {
        this.tag = tag
        this.state = state
        this.captured = captured
    }

    constructor(captured: Any?, completion: Continuation<Any?>?, tag: Int) : super(2, completion) {
        this.tag = tag
        this.captured = captured
    }

    constructor(name: String, host: String, completion: Continuation<Any?>?) : super(2, completion) {
        this.tag = 6
        this.captured = name
        this.state = host
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        val task = create(value, completion as Continuation<*>) as CoroutineTask
        // Some tasks only run for their side effects; their caller always receives Unit.
        return when (tag) {
            3, 5, 6, 8, 9, 10, 11, 12, 13, 14, 15 -> task.invokeSuspend(Result.success(Unit))
            else -> {
                task.invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    /**
     * The copy keeps the tag. Tags 3, 5, 8, 9, 11, 12 and 13 take their state from the first
     * invoke argument; the others keep the state given at construction.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (tag) {
            0 -> CoroutineTask(state, captured, continuation, 0)
            1 -> CoroutineTask(state, captured, continuation, 1)
            2 -> CoroutineTask(state, captured, continuation, 2)
            3 -> CoroutineTask(captured, continuation, 3).also { it.state = value }
            4 -> CoroutineTask(state, captured, continuation, 4)
            5 -> CoroutineTask(captured as suspend CoroutineScope.() -> Any?, continuation).also { it.state = value }
            6 -> CoroutineTask(captured as String, state as String, continuation)
            7 -> CoroutineTask(state, captured, continuation, 7)
            8 -> CoroutineTask(8, captured as (Any?) -> Any?, continuation).also { it.state = value }
            9 -> CoroutineTask(9, captured as (Any?) -> Any?, continuation).also { it.state = value }
            10 -> CoroutineTask(state, captured, continuation, 10)
            11 -> CoroutineTask(captured, continuation, 11).also { it.state = value }
            12 -> CoroutineTask(captured, continuation, 12).also { it.state = value }
            13 -> CoroutineTask(captured, continuation, 13).also { it.state = value }
            14 -> CoroutineTask(state, captured, continuation, 14)
            15 -> CoroutineTask(state, captured, continuation, 15)
            else -> CoroutineTask(state, captured, continuation, 16)
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown here before any body runs.
        result.getOrThrow()
        return when (tag) {
            0 -> {
                val session = state as CallSession
                // Disconnects only if the session still holds the same call id.
                if (session.callId == captured as String) {
                    session.disconnectListener.onDisconnect()
                }
                Unit
            }
            1 -> {
                val i = state as IncomingCall?
                if (i != null) {
                    val j = captured as CallManager?
                    if (j != null) {
                        j.placeCall(i.actorId, i.type, i.roomId)
                    }
                }
                Unit
            }
            2 -> {
                val a = captured as AudioContent
                a.seekTo(0L)
                (state as MutableSet<String?>).clear()
                Unit
            }
            3 -> {
                val current = state as State<*>
                // True only for a Data state whose version is not newer than captured's: version 3
                // against 4 gives true, 5 against 4 gives false.
                current is Data<*> && current.version <= (captured as State<*>).version
            }
            4 -> {
                if ((state as MutableIntState).intValue == 2) {
                    (captured as MutableState<Boolean>).value = true
                }
                Unit
            }
            5 -> {
                val interceptor = (state as CoroutineScope).coroutineContext[ContinuationInterceptor]!!
                val block = captured as suspend CoroutineScope.() -> Any?
                val deferred = CompletableDeferred<Any?>()
                // UNDISPATCHED runs block on this thread up to its first suspension. Later
                // resumptions go through the scope's interceptor, the same one runBlocking uses
                // below.
                GlobalScope.launch(interceptor, CoroutineStart.UNDISPATCHED) {
                    try {
                        // Every failure, including cancellation, is handed to the waiting caller
                        // rather than left in GlobalScope.
                        deferred.complete(block())
                    } catch (e: Throwable) {
                        deferred.completeExceptionally(e)
                    }
                }
                // Keep blocking until the result arrives, even if this thread gets interrupted.
                while (!deferred.isCompleted) {
                    try {
                        // An InterruptedException here is swallowed and the wait restarts.
                        return runBlocking(interceptor) { deferred.await() }
                    } catch (e: InterruptedException) {
                        continue
                    }
                }
                // Reached only if block finished before the loop. getCompleted rethrows a stored
                // failure.
                deferred.getCompleted()
            }
            6 -> {
                val name = captured as String
                val host = state as String
                val startedAt = System.nanoTime()
                val probe = runCatching {
                    // Only a TCP connect to port 443, capped at 2500 ms; no TLS handshake is made.
                    Socket().use { socket -> socket.connect(InetSocketAddress(host, 443), 2500) }
                    NetworkNodeProbe(
                        name,
                        host,
                        ((System.nanoTime() - startedAt) / 1000000L).coerceAtLeast(1L),
                        true,
                        null,
                    )
                }
                val error = probe.exceptionOrNull()
                if (error != null) {
                    // A failed probe has no latency. The fixed text is used when the exception has
                    // no message.
                    NetworkNodeProbe(name, host, null, false, error.message ?: "\u8fde\u63a5\u5931\u8d25")
                } else {
                    probe.getOrThrow()
                }
            }
            7 -> {
                // The camera permission request is launched only while the flag is false.
                if (!(captured as MutableState<Boolean>).value) {
                    (state as ActivityResultLauncher<String>).launch("android.permission.CAMERA")
                }
                Unit
            }
            8 -> {
                val connection = (state as RawConnectionAccessor).rawConnection
                (captured as (Any?) -> Any?).invoke(connection)
            }
            9 -> {
                val connection = (state as RawConnectionAccessor).rawConnection
                (captured as (Any?) -> Any?).invoke(connection)
            }
            10 -> {
                val dir = File((state as Context).cacheDir, "account-exports")
                // The mkdirs result is ignored; writeText throws if the directory is still
                // missing.
                dir.mkdirs()
                // The millisecond timestamp keeps successive exports from overwriting each other.
                val file = File(dir, "lorvenix-account-export-" + System.currentTimeMillis() + ".json")
                file.writeText(captured as String)
                file
            }
            11 -> {
                val scope = state as CoroutineScope
                val slot = captured as JobSlot
                // The previous job is removed from the slot atomically, so only one caller can
                // cancel a given job.
                val previous = slot.activeJob.getAndSet(null) as Job?
                val ref = slot.activeJob
                val job = scope.launch {
                    previous?.cancelAndJoin()
                    // The slot is cleared only if it still holds this job, so a newer job is never
                    // wiped.
                    slot.activeJob.compareAndSet(coroutineContext.job, null)
                }
                // True if this job was stored in the empty slot. False if another caller filled
                // the slot first.
                while (true) {
                    if (ref.compareAndSet(null, job)) {
                        return true
                    }
                    if (ref.get() != null) {
                        return false
                    }
                }
            }
            12 -> {
                val worker = captured as WidgetRefreshWorker
                val context = worker.applicationContext
                if (articleWidgetIds(context).isEmpty()) {
                    return ListenableWorker.Result.success()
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
                    return ListenableWorker.Result.success()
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
                    return if (failed && worker.runAttemptCount < 2) {
                        ListenableWorker.Result.retry()
                    } else {
                        ListenableWorker.Result.success()
                    }
                }
                ListenableWorker.Result.success()
            }
            13 -> {
                val context = (state as CoroutineScope).coroutineContext
                val block = captured as () -> Any?
                try {
                    val thread = Thread.currentThread()
                    // Interrupt the blocking call when the surrounding job is cancelled.
                    val handle = context.job.invokeOnCompletion(onCancelling = true, invokeImmediately = true) {
                        thread.interrupt()
                    }
                    try {
                        block()
                    } finally {
                        // Disposing first keeps a late cancellation from interrupting the thread
                        // after block returns. Thread.interrupted() then clears any pending
                        // interrupt.
                        handle.dispose()
                        Thread.interrupted()
                    }
                } catch (e: InterruptedException) {
                    // The interrupt is reported as cancellation, with the original exception as
                    // cause.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation")
                        .initCause(e)
                }
            }
            14 -> {
                val context = state as Context
                val manifest = captured as AppUpdateManifest
                // Holding the UpdateManager lock keeps two callers from enqueuing downloads at
                // once.
                val downloadId = synchronized(UpdateManager) {
                    val problem = UpdateValidator.validate(manifest, Build.VERSION.SDK_INT)
                    if (problem != null) {
                        throw IllegalStateException(problem.toString())
                    }
                    // Only manifests whose versionCode is above 30100301 go on.
                    if (manifest.versionCode <= 30100301) {
                        throw IllegalArgumentException("\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c")
                    }
                    val downloadManager = context.getSystemService(DownloadManager::class.java)
                        ?: throw IllegalStateException("\u7cfb\u7edf\u4e0b\u8f7d\u670d\u52a1\u4e0d\u53ef\u7528")
                    val saved = UpdateManager.savedUpdate(context)
                    if (saved != null) {
                        if (saved.manifest == manifest) {
                            // Reuse a download of the same manifest that is still pending, running, paused,
                            // or finished with a usable file.
                            val reusable = downloadManager.query(
                                DownloadManager.Query().setFilterById(saved.downloadId),
                            ).use { cursor ->
                                if (!cursor.moveToFirst()) {
                                    // No row means the download record is gone, so it can't be
                                    // reused.
                                    return@use false
                                }
                                val status = cursor.getInt(cursor.getColumnIndexOrThrow("status"))
                                listOf(1, 2, 4).contains(status) ||
                                    (status == 8 && UpdateManager.downloadProblem(context, manifest) == null)
                            }
                            if (reusable) {
                                return@synchronized saved.downloadId
                            }
                        }
                        // Any saved record that is not reused is cleared, whether its manifest
                        // differs or its download is unusable.
                        UpdateManager.clearSavedUpdate(context)
                    }
                    val file = UpdateManager.updateFile(context, manifest)
                    // mkdirs returns false when the directory already exists, hence the
                    // isDirectory check.
                    if (file.parentFile?.mkdirs() != true && file.parentFile?.isDirectory != true) {
                        throw IllegalArgumentException("\u65e0\u6cd5\u521b\u5efa\u66f4\u65b0\u76ee\u5f55")
                    }
                    if (file.exists() && !file.delete()) {
                        throw IllegalArgumentException("\u65e0\u6cd5\u6e05\u7406\u65e7\u66f4\u65b0\u7f13\u5b58")
                    }
                    // The build number and a 16-char hash prefix are added to the download URL.
                    val uri = Uri.parse(manifest.downloadUrl).buildUpon()
                        .appendQueryParameter("build", manifest.versionCode.toString())
                        .appendQueryParameter("sha", manifest.sha256.take(16)).build()
                    val request = DownloadManager.Request(uri)
                        .setTitle("\u6211\u4eec\u804a\u804a LorveNix " + manifest.versionName)
                        .setDescription("\u4e0b\u8f7d\u5b8c\u6210\u540e\u8bf7\u624b\u52a8\u5b89\u88c5")
                        .setMimeType("application/octet-stream").setNotificationVisibility(0)
                        .setAllowedOverMetered(true).setAllowedOverRoaming(false)
                    // The file goes under updates/<versionCode>-<first 16 hash chars, lowercased>/
                    // in the app's external downloads directory.
                    val id = downloadManager.enqueue(
                        request.setDestinationInExternalFilesDir(
                            context,
                            Environment.DIRECTORY_DOWNLOADS,
                            "updates/" + manifest.versionCode + "-" + manifest.sha256.take(16).lowercase() +
                                "/LorveNix-update.bin",
                        ),
                    )
                    // commit() runs synchronously, so a failed save is known here. The download is
                    // then removed so none runs without a stored id.
                    val stored = context.applicationContext.getSharedPreferences("lorvenix_app_update", 0).edit()
                        .putLong("download_id", id)
                        .putString(
                            "download_manifest",
                            UpdateManager.json.encodeToString(AppUpdateManifest.serializer(), manifest),
                        )
                        .commit()
                    if (!stored) {
                        downloadManager.remove(id)
                        throw IllegalStateException("\u66f4\u65b0\u4efb\u52a1\u65e0\u6cd5\u4fdd\u5b58\uff0c\u8bf7\u91cd\u8bd5")
                    }
                    id
                }
                downloadId
            }
            15 -> {
                val context = state as Context
                try {
                    if (!context.packageManager.canRequestPackageInstalls()) {
                        context.startActivity(
                            Intent(
                                "android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                                Uri.parse("package:" + context.packageName),
                            ).addFlags(268435456),
                        )
                        InstallPermissionRequested
                    } else {
                        val authority = context.packageName + ".fileprovider"
                        val uri = FileProvider.getUriForFile(
                            context,
                            authority,
                            UpdateManager.updateFile(context, (captured as SavedAppUpdate).manifest),
                        )
                        val intent = Intent("android.intent.action.VIEW")
                        intent.setDataAndType(uri, "application/vnd.android.package-archive")
                        // The ClipData carries the URI so the read grant reaches the installer.
                        intent.clipData = ClipData.newRawUri("LorveNix update", uri)
                        // 268435457 is FLAG_ACTIVITY_NEW_TASK plus FLAG_GRANT_READ_URI_PERMISSION.
                        intent.addFlags(268435457)
                        context.startActivity(intent)
                        InstallerOpened
                    }
                } catch (e: Exception) {
                    // Any exception becomes Failed, with a fixed text when it has no message.
                    Failed(e.message ?: "\u7cfb\u7edf\u65e0\u6cd5\u6253\u5f00\u5b89\u88c5\u7a0b\u5e8f")
                }
            }
            else -> {
                (state as PrivacyMapper).update(captured as PrivacySetting)
                Unit
            }
        }
    }
}
