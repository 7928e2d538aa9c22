/*
 * Login request carrying credentials, the required deviceId, app and OS details and push
 * registration. osVersion, brand and model default to android.os.Build values, read when the
 * object is built.
 */
package lorvenix.core

import android.os.Build
import kotlinx.serialization.Serializable

/**
 * JvmName makes each getter compile under the bare name for Java callers, e.g. deviceId() instead
 * of getDeviceId().
 */
@Serializable(with = LoginRequestSerializer::class)
public data class LoginRequest(
    @get:JvmName("username")
    public val username: String = "",
    @get:JvmName("email")
    public val email: String = "",
    @get:JvmName("password")
    public val password: String = "",
    @get:JvmName("deviceId")
    public val deviceId: String,
    @get:JvmName("appId")
    public val appId: String = "lorvenix-android",
    @get:JvmName("platform")
    public val platform: String = "android",
    @get:JvmName("appVersion") public val appVersion: String = "30.08",
    @get:JvmName("osName") public val osName: String = "Android",
    @get:JvmName("osVersion") public val osVersion: String = Build.VERSION.RELEASE,
    @get:JvmName("brand") public val brand: String = Build.MANUFACTURER,
    @get:JvmName("model") public val model: String = Build.MODEL,
    @get:JvmName("pushProvider") public val pushProvider: String = "fcm",
    @get:JvmName("pushToken") public val pushToken: String = ""
)
