/*
 * Handles in-app updates. It reads a cached update manifest from the "lorvenix_app_update"
 * preferences and fetches a new one at most every six hours. It downloads the package through the
 * system DownloadManager, checks the file against the manifest and the installed app, and then
 * opens the system installer. The preferences hold the latest manifest plus the id and manifest of
 * the current download, a pair that loadDownloadRecord, startDownload, clearDownload and
 * installDownload all read or rewrite. Download changes run under the monitor of the UpdateManager
 * object, while manifest fetches are serialized by a coroutine Mutex. installDownload only goes
 * ahead once the download status is successful and verified.
 */
package lorvenix.core

import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.os.Environment
import app.profile2.UpdateValidator
import app.update.UpdateChecker
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import lorvenix.core.AppUpdateInstall.Failed
import lorvenix.core.AppUpdateInstall.InstallPermissionRequested
import lorvenix.core.AppUpdateInstall.InstallerOpened
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.util.Locale

/**
 * Process-wide singleton; every entry point re-reads the "lorvenix_app_update" preferences instead
 * of caching them in memory.
 */
object UpdateManager {
    /**
     * ignoreUnknownKeys lets stored manifests carry extra fields without failing to decode.
     */
    val json = Json { ignoreUnknownKeys = true }
    private val lock = Mutex()
    /**
     * This holds the manifest only when checkForUpdate finds it above the version threshold, and
     * null otherwise. It is public and writable, while manifestFlow is the read-only view for
     * observers.
     */
    val manifestState = MutableStateFlow<AppUpdateManifest?>(null)
    val manifestFlow = manifestState.asStateFlow()

    suspend fun checkForUpdate(context: Context): AppUpdateCheck {
        val latest = loadLatestManifest(context)
        // Only versions above 30100301 count as updates.
        val cached = latest?.takeIf { it.versionCode > 30100301 }
        manifestState.value = cached
        val lastCheckedAt = context.applicationContext
            .getSharedPreferences("lorvenix_app_update", Context.MODE_PRIVATE)
            .getLong("last_check_ms", 0L)
        // A stored time of 0 means no check was recorded, so the throttle is skipped and a fetch
        // follows.
        if (lastCheckedAt > 0L) {
            val elapsed = System.currentTimeMillis() - lastCheckedAt
            // Within six hours (21,600,000 ms), the stored manifest is returned without fetching;
            // a check 2 hours ago gives an elapsed time of 7,200,000, which is in range. A
            // negative elapsed time, as after the clock moves back, falls through to a fetch.
            if (elapsed in 0L until 6L * 60L * 60L * 1000L) return AppUpdateCheck(latest, cached != null)
        }
        return fetchManifest(context)
    }

    /**
     * The Mutex makes concurrent callers fetch one after another rather than in parallel, and the
     * blocking work runs on the IO dispatcher.
     */
    suspend fun fetchManifest(context: Context): AppUpdateCheck = lock.withLock {
        withContext(Dispatchers.IO) {
            UpdateChecker(1, context).execute() as AppUpdateCheck
        }
    }

    suspend fun startDownload(context: Context, manifest: AppUpdateManifest): Long =
        withContext(Dispatchers.IO) {
            // Locking on the UpdateManager object shares one monitor with the @Synchronized
            // clearDownload. So the nested clearDownload call re-enters rather than blocking, and
            // two startDownload calls cannot enqueue at the same time.
            val downloadId = synchronized(UpdateManager) {
                val problem = UpdateValidator.validateUpdateInfo(manifest, Build.VERSION.SDK_INT)
                if (problem != null) {
                    throw IllegalStateException(problem.toString())
                }
                // Versions at or below the threshold used in checkForUpdate are rejected before
                // anything is enqueued.
                if (manifest.versionCode <= 30100301) {
                    throw IllegalArgumentException("\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c")
                }
                val downloadManager = context.getSystemService(DownloadManager::class.java)
                    ?: throw IllegalStateException("\u7cfb\u7edf\u4e0b\u8f7d\u670d\u52a1\u4e0d\u53ef\u7528")
                // loadDownloadRecord may itself purge a stale record and return null here.
                val saved = UpdateManager.loadDownloadRecord(context)
                if (saved != null) {
                    if (saved.manifest == manifest) {
                        // Reuse a download of the same manifest that is still pending, running, paused,
                        // or finished with a usable file.
                        val reusable = downloadManager.query(
                            DownloadManager.Query().setFilterById(saved.id),
                        ).use { cursor ->
                            if (!cursor.moveToFirst()) {
                                // An id that the DownloadManager no longer knows counts as not
                                // reusable.
                                return@use false
                            }
                            val status = cursor.getInt(cursor.getColumnIndexOrThrow("status"))
                            listOf(1, 2, 4).contains(status) ||
                                (status == 8 && UpdateManager.verifyDownloadedUpdate(context, manifest) == null)
                        }
                        if (reusable) {
                            return@synchronized saved.id
                        }
                    }
                    // This is reached for a different manifest or a download that cannot be
                    // reused: the old task and its stored record are dropped before a new one is
                    // made.
                    UpdateManager.clearDownload(context)
                }
                // This path must equal the destination given to enqueue below, because
                // verification and installation read the file from updateFile's path.
                val file = UpdateManager.updateFile(context, manifest)
                // mkdirs returns false when the directory already exists, so the isDirectory check
                // accepts that case and fails only when the folder really cannot be had.
                if (file.parentFile?.mkdirs() != true && file.parentFile?.isDirectory != true) {
                    throw IllegalArgumentException("\u65e0\u6cd5\u521b\u5efa\u66f4\u65b0\u76ee\u5f55")
                }
                // A leftover file at the target path is deleted first.
                if (file.exists() && !file.delete()) {
                    throw IllegalArgumentException("\u65e0\u6cd5\u6e05\u7406\u65e7\u66f4\u65b0\u7f13\u5b58")
                }
                // The version code and the first 16 characters of sha256 are added as query
                // parameters to the manifest's URL.
                val uri = Uri.parse(manifest.apkUrl).buildUpon()
                    .appendQueryParameter("build", manifest.versionCode.toString())
                    .appendQueryParameter("sha", manifest.sha256.take(16)).build()
                val request = DownloadManager.Request(uri)
                    .setTitle("\u6211\u4eec\u804a\u804a LorveNix " + manifest.versionName)
                    .setDescription("\u4e0b\u8f7d\u5b8c\u6210\u540e\u8bf7\u624b\u52a8\u5b89\u88c5")
                    .setMimeType("application/octet-stream").setNotificationVisibility(0)
                    .setAllowedOverMetered(true).setAllowedOverRoaming(false)
                // This relative path mirrors updateFile. For versionCode 30100400, it is
                // updates/30100400-<first 16 hash chars, lowercased>/LorveNix-update.bin under the
                // app's external Downloads folder. Kotlin's lowercase() is locale-independent,
                // like Locale.ROOT, so both paths match.
                val id = downloadManager.enqueue(
                    request.setDestinationInExternalFilesDir(
                        context,
                        Environment.DIRECTORY_DOWNLOADS,
                        "updates/" + manifest.versionCode + "-" + manifest.sha256.take(16).lowercase() +
                            "/LorveNix-update.bin",
                    ),
                )
                // commit() writes synchronously and reports success, so a failed save is caught
                // before the id is returned.
                val stored = context.applicationContext.getSharedPreferences("lorvenix_app_update", 0).edit()
                    .putLong("download_id", id)
                    .putString(
                        "download_manifest",
                        UpdateManager.json.encodeToString(AppUpdateManifest.serializer(), manifest),
                    )
                    .commit()
                if (!stored) {
                    // The task that was just enqueued is removed, so no download runs without a
                    // stored record.
                    downloadManager.remove(id)
                    throw IllegalStateException("\u66f4\u65b0\u4efb\u52a1\u65e0\u6cd5\u4fdd\u5b58\uff0c\u8bf7\u91cd\u8bd5")
                }
                id
            }
            downloadId
        }

    suspend fun queryDownloadStatus(context: Context, downloadId: Long): AppUpdateDownload =
        withContext(Dispatchers.IO) {
            // The package-qualified name calls the top-level function of the same name; an
            // unqualified call would resolve to this member and call itself.
            lorvenix.core.queryDownloadStatus(context, downloadId)
        }

    fun loadLatestManifest(context: Context): AppUpdateManifest? {
        val preferences = context.applicationContext
            .getSharedPreferences("lorvenix_app_update", Context.MODE_PRIVATE)
        // JSON that cannot be parsed becomes null through runCatching instead of throwing.
        val manifest = preferences.getString("latest_manifest", null)?.let {
            runCatching { json.decodeFromString(AppUpdateManifest.serializer(), it) }.getOrNull()
        } ?: return null
        // A manifest that the validator rejects for this SDK level is treated as absent.
        return manifest.takeIf { UpdateValidator.validateUpdateInfo(it, Build.VERSION.SDK_INT) == null }
    }

    fun loadDownloadRecord(context: Context): SavedAppUpdate? {
        val preferences = context.applicationContext
            .getSharedPreferences("lorvenix_app_update", Context.MODE_PRIVATE)
        val downloadId = preferences.getLong("download_id", 0L)
        val manifest = preferences.getString("download_manifest", null)?.let {
            runCatching { json.decodeFromString(AppUpdateManifest.serializer(), it) }.getOrNull()
        }
        // A record at or below the version threshold is purged from the preferences and from the
        // system download queue, so this read can change stored state.
        if (downloadId > 0 && manifest != null && manifest.versionCode <= 30100301) {
            preferences.edit().remove("download_id").remove("download_manifest").apply()
            context.getSystemService(DownloadManager::class.java)?.remove(downloadId)
            return null
        }
        // Otherwise a record counts only if the id is positive, the manifest parsed and the
        // manifest still validates.
        if (
            downloadId <= 0 ||
            manifest == null ||
            UpdateValidator.validateUpdateInfo(manifest, Build.VERSION.SDK_INT) != null
        ) {
            return null
        }
        return SavedAppUpdate(downloadId, manifest)
    }

    /** SHA-256 digests of the APK content signers, as hex strings. */
    fun signerDigests(info: PackageInfo): Set<String> {
        // A missing signingInfo yields an empty set.
        val signers = info.signingInfo?.apkContentsSigners ?: emptyArray<Signature>()
        val digests = ArrayList<String>(signers.size)
        for (signer in signers) {
            val digest = MessageDigest.getInstance("SHA-256").digest(signer.toByteArray())
            // Each byte becomes two lowercase hex digits, so every SHA-256 digest is 64 characters
            // long.
            digests.add(digest.joinToString("") { "%02x".format(it) })
        }
        return digests.toSet()
    }

    fun updateFile(context: Context, manifest: AppUpdateManifest): File {
        // This throws when the app's external storage is not available.
        val directory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            ?: throw IllegalStateException("更新存储空间不可用")
        // Locale.ROOT keeps the folder name the same whatever the device locale's case rules are.
        val digestPrefix = manifest.sha256.take(16).lowercase(Locale.ROOT)
        return File(directory, "updates/${manifest.versionCode}-$digestPrefix/LorveNix-update.bin")
    }

    /** Checks the downloaded package; returns a user-facing error, or null when it can be installed. */
    fun verifyDownloadedUpdate(context: Context, manifest: AppUpdateManifest): String? {
        val sdkInt = Build.VERSION.SDK_INT
        val invalidReason = UpdateValidator.validateUpdateInfo(manifest, sdkInt)
        val expectedSize = manifest.fileSize
        // The manifest validity and the file length are checked before the archive is parsed or
        // hashed.
        if (invalidReason != null) return invalidReason
        val file = updateFile(context, manifest)
        // A missing or partial file fails here, since the expected length comes from the
        // manifest's fileSize.
        if (!file.isFile || file.length() != expectedSize) return "更新包不完整，请重新下载"
        val packageManager = context.packageManager
        val installedInfo = packageManager.getPackageInfo(
            context.packageName,
            PackageManager.GET_SIGNING_CERTIFICATES,
        )
        val archiveInfo = packageManager.getPackageArchiveInfo(
            file.absolutePath,
            PackageManager.GET_SIGNING_CERTIFICATES,
        ) ?: return "不是有效的 Android 安装包"
        // An archive without applicationInfo is treated as needing an unlimited SDK level, so it
        // is rejected.
        if ((archiveInfo.applicationInfo?.minSdkVersion ?: Int.MAX_VALUE) > sdkInt) {
            return "此版本不支持当前系统"
        }
        val installedVersionCode = installedInfo.longVersionCode
        val archivePackageName = archiveInfo.packageName
        val archiveVersionCode = archiveInfo.longVersionCode
        val fileSize = file.length()
        // The file is streamed in 64 KiB chunks, so large packages are hashed without being loaded
        // whole.
        val actualSha256 = FileInputStream(file).use { stream ->
            val digest = MessageDigest.getInstance("SHA-256")
            val buffer = ByteArray(65536)
            while (true) {
                val read = stream.read(buffer)
                if (read < 0) break
                if (read > 0) digest.update(buffer, 0, read)
            }
            digest.digest().joinToString("") { "%02x".format(it) }
        }
        val installedSigners = signerDigests(installedInfo)
        val archiveSigners = signerDigests(archiveInfo)
        val expectedVersionCode = manifest.versionCode.toLong()
        // The update must be strictly newer than the installed version code.
        if (expectedVersionCode <= installedVersionCode) return "此更新已安装或版本低于当前版本"
        if (archivePackageName != manifest.appId) return "安装包包名不匹配"
        if (archiveVersionCode != expectedVersionCode) return "安装包版本不匹配"
        if (fileSize != expectedSize) return "安装包大小不匹配，请重新下载"
        // The hash comparison ignores case, so an uppercase manifest hash still matches the
        // lowercase computed one.
        if (!actualSha256.equals(manifest.sha256, ignoreCase = true)) return "安装包校验失败，请重新下载"
        // The signer sets must be equal and non-empty, so if the installed app reports no signers,
        // every package is refused.
        if (installedSigners.isNotEmpty() && archiveSigners == installedSigners) return null
        return "安装包签名不匹配"
    }

    @Synchronized
    fun clearDownload(context: Context) {
        // The record is looked up first so its id can be removed from the DownloadManager. The
        // keys are cleared whether or not a valid record existed.
        val record = loadDownloadRecord(context)
        if (record != null) {
            context.getSystemService(DownloadManager::class.java)?.remove(record.id)
        }
        // apply() saves in the background, unlike the commit() in startDownload.
        context.applicationContext
            .getSharedPreferences("lorvenix_app_update", Context.MODE_PRIVATE)
            .edit()
            .remove("download_id")
            .remove("download_manifest")
            .apply()
    }

    suspend fun installDownload(context: Context, downloadId: Long): AppUpdateInstall {
        // Only the download recorded in the preferences can be installed; any other id fails.
        val record = loadDownloadRecord(context)?.takeIf { it.id == downloadId }
            ?: return AppUpdateInstall.Failed("更新任务不存在")
        val status = queryDownloadStatus(context, downloadId)
        // Both a successful system status and a passed verification are required, and the status
        // error is shown when there is one.
        if (status.status != DownloadManager.STATUS_SUCCESSFUL || !status.verified) {
            return AppUpdateInstall.Failed(status.error ?: "请等待下载并验证完成")
        }
        // The activity launches below run on the main dispatcher.
        return withContext(Dispatchers.Main) {
            try {
                // Without permission to install packages, the unknown-sources settings page for
                // this app opens, and InstallPermissionRequested is returned instead of opening
                // the installer.
                if (!context.packageManager.canRequestPackageInstalls()) {
                    context.startActivity(
                        Intent(
                            "android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                            Uri.parse("package:" + context.packageName),
                        ).addFlags(268435456),
                    )
                    InstallPermissionRequested
                } else {
                    // This authority must match a FileProvider declared by the app; otherwise
                    // getUriForFile throws, and the catch below turns that into Failed.
                    val authority = context.packageName + ".fileprovider"
                    val uri = FileProvider.getUriForFile(
                        context,
                        authority,
                        UpdateManager.updateFile(context, record.manifest),
                    )
                    val intent = Intent("android.intent.action.VIEW")
                    intent.setDataAndType(uri, "application/vnd.android.package-archive")
                    // The uri is also set as clipData, alongside the intent's data.
                    intent.clipData = ClipData.newRawUri("LorveNix update", uri)
                    intent.addFlags(268435457)
                    context.startActivity(intent)
                    InstallerOpened
                }
            } catch (e: Exception) {
                // Any launch failure returns Failed with the exception's message, or a fixed
                // fallback when it has none.
                Failed(e.message ?: "\u7cfb\u7edf\u65e0\u6cd5\u6253\u5f00\u5b89\u88c5\u7a0b\u5e8f")
            }
        }
    }
}
