package lorvenix.core

import android.os.Build
import kotlinx.serialization.Serializable

/**
 * Only deviceId is required; osVersion, brand and model take the running device's Build values at
 * construction.
 */
@Serializable
data class LoginRequest(
    val username: String = "",
    val email: String = "",
    val password: String = "",
    val deviceId: String,
    val appId: String = "lorvenix-android",
    val platform: String = "android",
    val appVersion: String = "30.08",
    val osName: String = "Android",
    val osVersion: String = Build.VERSION.RELEASE,
    val brand: String = Build.MANUFACTURER,
    val model: String = Build.MODEL,
    val pushProvider: String = "fcm",
    val pushToken: String = ""
)
