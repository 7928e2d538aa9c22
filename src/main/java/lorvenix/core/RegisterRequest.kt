/*
 * Carries the account registration request, pairing the user-entered email, code, password and
 * nickname with device and app identification.
 */
package lorvenix.core

import android.os.Build
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Build defaults are read from the running device each time an instance is created. With
 * kotlinx Json's default settings, properties still equal to their defaults are left out of the
 * encoded body unless encodeDefaults is enabled.
 */
@Serializable
data class RegisterRequest(
    val email: String,
    @SerialName("email_code") val emailCode: String,
    val password: String,
    val nickname: String = "",
    @SerialName("device_id") val deviceId: String,
    @SerialName("app_id") val appId: String = "lorvenix-android",
    val platform: String = "android",
    @SerialName("app_version") val appVersion: String = "30.08",
    @SerialName("os_name") val osName: String = "Android",
    @SerialName("os_version") val osVersion: String = Build.VERSION.RELEASE,
    val brand: String = Build.MANUFACTURER,
    val model: String = Build.MODEL,
    @SerialName("push_provider") val pushProvider: String = "fcm",
)
