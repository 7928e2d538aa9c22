/*
 * Runs one of two jobs picked by mode. Mode 0 trims a FriendListSections cache under its lock and
 * rebuilds the journal once redundant operations reach 2000; any other mode checks for an update.
 * The update path fetches JSON with manually checked redirects and a size cap, then validates it
 * against the device SDK level. It then stores the manifest in shared preferences and publishes it
 * only when it is newer.
 */
package app.update

import android.content.Context
import android.os.Build
import app.profile2.UpdateValidator
import lorvenix.core.AppUpdateCheck
import lorvenix.core.AppUpdateManifest
import lorvenix.core.UpdateManager
import okio.blackholeSink
import okio.buffer
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CancellationException

class UpdateChecker(private val mode: Int, private val payload: Any) {
    fun execute(): Any? {
        return when (mode) {
            0 -> {
                val sections = payload as FriendListSections
                synchronized(sections.lock) {
                    if (!sections.initialized || sections.closed) return kotlin.Unit
                    try {
                        sections.trimToSize()
                    } catch (e: IOException) {
                        sections.mostRecentTrimFailed = true
                    }
                    // Trim and rebuild are tried separately, so a failed trim still lets the
                    // rebuild run; each failure is only recorded in its flag.
                    try {
                        if (sections.redundantOpCount >= 2000) {
                            sections.rebuildJournal()
                        }
                    } catch (e: IOException) {
                        sections.mostRecentRebuildFailed = true
                        // After a failed rebuild, journal writes go to a sink that discards them.
                        sections.journalWriter = blackholeSink().buffer()
                    }
                }
                kotlin.Unit
            }
            else -> checkForUpdate(payload as Context)
        }
    }

    private fun fetchManifest(): AppUpdateManifest {
        var currentUrl = "https://updates.example/AndroidAPK/update.json?installed=30100301"
        var connection: HttpURLConnection? = null
        try {
            var redirectCount = 0
            lateinit var input: InputStream
            // Redirects are followed by hand so that every target is validated first
            loop@ while (true) {
                // Each URL, including every redirect target, must pass the trust check before a
                // connection opens. A failure throws IllegalArgumentException, which
                // checkForUpdate turns into a failed AppUpdateCheck.
                require(UpdateValidator.isTrustedUpdateUrl(currentUrl, true)) { "更新服务地址无效" }
                val url = URL(currentUrl)
                connection = (url.openConnection() as HttpURLConnection).apply {
                    instanceFollowRedirects = false
                    connectTimeout = 10_000
                    readTimeout = 15_000
                    useCaches = false
                    setRequestProperty("Accept", "application/json")
                    setRequestProperty("Cache-Control", "no-cache")
                    setRequestProperty("X-Client-Version", "30.08")
                }
                val status = connection.responseCode
                when {
                    status in listOf(
                        HttpURLConnection.HTTP_MOVED_PERM,
                        HttpURLConnection.HTTP_MOVED_TEMP,
                        HttpURLConnection.HTTP_SEE_OTHER,
                        307,
                        308,
                    ) -> {
                        redirectCount += 1
                        // At most three redirects are followed; the fourth one throws.
                        require(redirectCount <= 3) { "更新服务重定向次数过多" }
                        val redirected = connection.getHeaderField("Location")
                            ?: error("无效更新地址")
                        // Resolves a relative Location header against the current URL, so a
                        // path-only value keeps the current host.
                        currentUrl = URL(url, redirected).toString()
                        connection.disconnect()
                        connection = null
                    }

                    status !in 200..299 -> throw IllegalArgumentException("更新服务暂时不可用（$status）")
                    else -> {
                        input = connection.inputStream
                        break@loop
                    }
                }
            }
            val text = input.use { stream ->
                val output = java.io.ByteArrayOutputStream()
                val buffer = ByteArray(4096)
                while (true) {
                    val read = stream.read(buffer)
                    if (read < 0) break
                    // The check runs before each write, so output never grows past 64 KiB.
                    require(output.size() + read <= 64 * 1024) { "更新信息过大" }
                    output.write(buffer, 0, read)
                }
                output.toString(Charsets.UTF_8.name())
            }
            return UpdateManager.json.decodeFromString(AppUpdateManifest.serializer(), text)
        } finally {
            connection?.disconnect()
        }
    }

    private fun checkForUpdate(context: Context): AppUpdateCheck {
        return try {
            val info = fetchManifest()
            val error = UpdateValidator.validateUpdateInfo(info, Build.VERSION.SDK_INT)
            // Validation must pass before anything is stored or published; the error text becomes
            // the exception message.
            check(error == null) { error.orEmpty() }
            context.applicationContext.getSharedPreferences("lorvenix_app_update", Context.MODE_PRIVATE).edit()
                .putString("latest_manifest", UpdateManager.json.encodeToString(AppUpdateManifest.serializer(), info))
                .putLong("last_check_ms", System.currentTimeMillis())
                .apply()
            // Compared against the same build number that is sent in the query string.
            val available = info.versionCode > 30100301
            UpdateManager.manifestState.value = info.takeIf { available }
            AppUpdateCheck(info, available)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // Any other exception, including the require and check failures above, becomes an
            // AppUpdateCheck that carries its message or a default text.
            AppUpdateCheck(message = error.message ?: "检查更新失败，请重试")
        }
    }
}
