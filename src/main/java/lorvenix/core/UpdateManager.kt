package lorvenix.core

import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.os.Environment
import app.profile2.UpdateValidator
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
    private val json = Json { ignoreUnknownKeys = true }
    private val lock = Mutex()
    private val manifestState = MutableStateFlow<AppUpdateManifest?>(null)
    val manifestFlow = manifestState.asStateFlow()

    suspend fun checkForUpdate(context: Context): AppUpdateCheck {
        val latest = loadLatestManifest(context)
        // Only versions above 30100301 count as updates.
        val cached = latest?.takeIf { it.versionCode > 30100301 }
        manifestState.value = cached
        val lastCheckedAt = context.applicationContext
            .getSharedPreferences("lorvenix_app_update", Context.MODE_PRIVATE)
            .getLong("last_check_ms", 0L)
        if (lastCheckedAt > 0L) {
            val elapsed = System.currentTimeMillis() - lastCheckedAt
            // Checks within six hours reuse the stored manifest. A negative elapsed time, from a
            // clock set back, falls outside the range and forces a fresh fetch.
            if (elapsed in 0L until 6L * 60L * 60L * 1000L) return AppUpdateCheck(latest, cached != null)
        }
        return fetchManifest(context)
    }

    /**
     * The mutex serializes concurrent fetches, so two callers never run UpdateChecker at the same
     * time.
     */
    suspend fun fetchManifest(context: Context): AppUpdateCheck = lock.withLock {
        withContext(Dispatchers.IO) {
            UpdateChecker(context).run()
        }
    }

    suspend fun startDownload(context: Context, manifest: AppUpdateManifest): SavedAppUpdate =
        withContext(Dispatchers.IO) {
            lorvenix.core.startDownload(context, manifest)
        }

    suspend fun queryDownloadStatus(context: Context, downloadId: Long): AppUpdateDownload =
        withContext(Dispatchers.IO) {
            lorvenix.core.queryDownloadStatus(context, downloadId)
        }

    fun loadLatestManifest(context: Context): AppUpdateManifest? {
        val preferences = context.applicationContext
            .getSharedPreferences("lorvenix_app_update", Context.MODE_PRIVATE)
        // A missing or undecodable stored manifest yields null rather than throwing.
        val manifest = preferences.getString("latest_manifest", null)?.let {
            runCatching { json.decodeFromString(AppUpdateManifest.serializer(), it) }.getOrNull()
        } ?: return null
        return manifest.takeIf { UpdateValidator.validateUpdateInfo(it, Build.VERSION.SDK_INT) == null }
    }

    fun loadDownloadRecord(context: Context): SavedAppUpdate? {
        val preferences = context.applicationContext
            .getSharedPreferences("lorvenix_app_update", Context.MODE_PRIVATE)
        val downloadId = preferences.getLong("download_id", 0L)
        val manifest = preferences.getString("download_manifest", null)?.let {
            runCatching { json.decodeFromString(AppUpdateManifest.serializer(), it) }.getOrNull()
        }
        // A record at or below the version threshold is stale. It is dropped from the preferences
        // and from DownloadManager, not just ignored.
        if (downloadId > 0 && manifest != null && manifest.versionCode <= 30100301) {
            preferences.edit().remove("download_id").remove("download_manifest").apply()
            context.getSystemService(DownloadManager::class.java)?.remove(downloadId)
            return null
        }
        // A record that fails validation returns null but stays stored.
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
        val signers = info.signingInfo?.apkContentsSigners ?: emptyArray<Signature>()
        val digests = ArrayList<String>(signers.size)
        for (signer in signers) {
            val digest = MessageDigest.getInstance("SHA-256").digest(signer.toByteArray())
            digests.add(digest.joinToString("") { "%02x".format(it) })
        }
        return digests.toSet()
    }

    fun updateFile(context: Context, manifest: AppUpdateManifest): File {
        val directory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            ?: throw IllegalStateException("更新存储空间不可用")
        // Version code plus the first 16 hex characters of the digest give each build its own
        // folder, so a re-published package with a new hash never reuses an old file.
        val digestPrefix = manifest.sha256.take(16).lowercase(Locale.ROOT)
        return File(directory, "updates/${manifest.versionCode}-$digestPrefix/LorveNix-update.bin")
    }

    /** Checks the downloaded package; returns a user-facing error, or null when it can be installed. */
    fun verifyDownloadedUpdate(context: Context, manifest: AppUpdateManifest): String? {
        val sdkInt = Build.VERSION.SDK_INT
        val invalidReason = UpdateValidator.validateUpdateInfo(manifest, sdkInt)
        val expectedSize = manifest.size
        if (invalidReason != null) return invalidReason
        val file = updateFile(context, manifest)
        // The cheap size check runs before the package is parsed or hashed.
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
        // A missing applicationInfo counts as Int.MAX_VALUE, so the package is rejected rather
        // than assumed compatible.
        if ((archiveInfo.applicationInfo?.minSdkVersion ?: Int.MAX_VALUE) > sdkInt) {
            return "此版本不支持当前系统"
        }
        val installedVersionCode = installedInfo.longVersionCode
        val archivePackageName = archiveInfo.packageName
        val archiveVersionCode = archiveInfo.longVersionCode
        val fileSize = file.length()
        // The file is hashed in 64 KiB chunks, so large packages are never held in memory.
        // Zero-length reads are skipped.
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
        // The update must be strictly newer than the installed version. An equal version code is
        // refused.
        if (expectedVersionCode <= installedVersionCode) return "此更新已安装或版本低于当前版本"
        if (archivePackageName != manifest.packageName) return "安装包包名不匹配"
        if (archiveVersionCode != expectedVersionCode) return "安装包版本不匹配"
        if (fileSize != expectedSize) return "安装包大小不匹配，请重新下载"
        if (!actualSha256.equals(manifest.sha256, ignoreCase = true)) return "安装包校验失败，请重新下载"
        // An empty installed signer set never matches, even when the archive's set is also empty.
        if (installedSigners.isNotEmpty() && archiveSigners == installedSigners) return null
        return "安装包签名不匹配"
    }

    /**
     * Serializes concurrent clearDownload calls on this object's monitor.
     */
    @Synchronized
    fun clearDownload(context: Context) {
        val record = loadDownloadRecord(context)
        if (record != null) {
            context.getSystemService(DownloadManager::class.java)?.remove(record.id)
        }
        context.applicationContext
            .getSharedPreferences("lorvenix_app_update", Context.MODE_PRIVATE)
            .edit()
            .remove("download_id")
            .remove("download_manifest")
            .apply()
    }

    suspend fun installDownload(context: Context, downloadId: Long): AppUpdateInstall {
        // The id must match the stored record, so an old or foreign download id cannot trigger an
        // install.
        val record = loadDownloadRecord(context)?.takeIf { it.id == downloadId }
            ?: return AppUpdateInstall.Failed("更新任务不存在")
        val status = queryDownloadStatus(context, downloadId)
        // Both the DownloadManager status and the verification flag must pass.
        if (status.status != DownloadManager.STATUS_SUCCESSFUL || !status.verified) {
            return AppUpdateInstall.Failed(status.error ?: "请等待下载并验证完成")
        }
        // Installing is done on the main thread.
        return withContext(Dispatchers.Main) {
            lorvenix.core.installDownload(context, record)
        }
    }
}
