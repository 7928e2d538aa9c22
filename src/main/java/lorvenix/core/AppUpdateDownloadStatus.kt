/*
 * Queries DownloadManager for the single row of the download id and turns its bytes into a
 * percentage. A successful row is checked against the stored download record and verified through
 * UpdateManager. A missing service, a missing row or a failed download each come back as
 * STATUS_FAILED with an error text.
 */
package lorvenix.core

import android.app.DownloadManager
import android.content.Context

/**
 * The state of the update download [downloadId] in DownloadManager; a finished download counts as
 * verified only when [UpdateManager.verifyDownloadedUpdate] accepts the file.
 */
internal fun queryDownloadStatus(context: Context, downloadId: Long): AppUpdateDownload {
    // getSystemService can return null, and then nothing is queried.
    val downloadManager = context.getSystemService(DownloadManager::class.java)
        ?: return AppUpdateDownload(downloadId, DownloadManager.STATUS_FAILED, error = "系统下载服务不可用")
    // use closes the cursor on every return inside the block.
    downloadManager.query(DownloadManager.Query().setFilterById(downloadId)).use { cursor ->
        if (cursor == null || !cursor.moveToFirst()) {
            // No row means DownloadManager has no download under this id.
            return AppUpdateDownload(downloadId, DownloadManager.STATUS_FAILED, error = "更新任务不存在")
        }
        val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
        val total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
        val done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
        // For example, 512 of 2048 bytes gives 25. An unknown or zero total gives 0, and coerceIn
        // keeps the result within 0..100.
        val progress = if (total > 0) (done * 100 / total).toInt().coerceIn(0, 100) else 0
        return when (status) {
            DownloadManager.STATUS_SUCCESSFUL -> {
                // The stored record must belong to this download id. A record for another download
                // yields no manifest and counts as a problem.
                val manifest = UpdateManager.loadDownloadRecord(context)?.takeIf { it.id == downloadId }?.manifest
                val problem = if (manifest == null) "更新任务不存在" else UpdateManager.verifyDownloadedUpdate(context, manifest)
                // Progress is forced to 100, and verified is true only when the check found no
                // problem. Any problem found becomes the error.
                AppUpdateDownload(downloadId, status, 100, problem == null, problem)
            }
            // A failed download keeps the progress it had reached.
            DownloadManager.STATUS_FAILED -> AppUpdateDownload(downloadId, status, progress, error = "下载失败，请重试")
            else -> AppUpdateDownload(downloadId, status, progress)
        }
    }
}
