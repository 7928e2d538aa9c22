/*
 * Login request body in which only email, code and deviceId must be supplied; every other field
 * defaults either to a fixed client string or to the running device's Build properties, and the
 * snake_case names come from @SerialName.
 */
package lorvenix.core

import android.os.Build
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Default expressions such as Build.MODEL are evaluated on each construction that omits those
 * arguments, so a caller can override any of them per request.
 */
@Serializable
data class EmailLoginRequest(
    val email: String,
    val code: String,
    @SerialName("device_id")
    val deviceId: String,
    @SerialName("login_method")
    val loginMethod: String = "email_code",
    @SerialName("app_id")
    val appId: String = "lorvenix-android",
    val platform: String = "android",
    @SerialName("app_version")
    val appVersion: String = "30.08",
    @SerialName("os_name")
    val osName: String = "Android",
    @SerialName("os_version")
    val osVersion: String = Build.VERSION.RELEASE,
    val brand: String = Build.MANUFACTURER,
    val model: String = Build.MODEL,
    @SerialName("push_provider")
    val pushProvider: String = "fcm"
)
