/*
 * Holds one download's id, DownloadManager status, progress, verification flag and error; isActive
 * is true only for pending, running or paused status.
 */
package lorvenix.core

import android.app.DownloadManager

data class AppUpdateDownload(
    val id: Long,
    val status: Int,
    val progress: Int = 0,
    val verified: Boolean = false,
    val error: String? = null
) {
    val isActive: Boolean get() = status in arrayOf(
        DownloadManager.STATUS_PENDING,
        DownloadManager.STATUS_RUNNING,
        DownloadManager.STATUS_PAUSED
    )
}
