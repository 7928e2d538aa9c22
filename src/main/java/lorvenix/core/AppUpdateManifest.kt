/*
 * Describes an app build offered as an update. Every field has a default, so kotlinx.serialization
 * treats each one as optional when decoding.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class AppUpdateManifest(
    val appId: String = "com.galnenia.lorvenix",
    val appName: String = "我们聊聊 LorveNix",
    val versionName: String = "",
    val versionCode: Int = 0,
    val apkUrl: String = "https://updates.example/AndroidAPK/App.apk",
    val sha256: String = "",
    val fileSize: Long = 0L,
    val minSdk: Int = 28,
    val releasedAt: String? = null,
    val releaseNotes: String? = null
)
