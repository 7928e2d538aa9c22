/*
 * Holds one push-token registration as a serializable data class. Only pushToken, installationId
 * and deviceId need values, and @SerialName gives those camel-case properties snake_case keys such
 * as push_token.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PushRegistration(
    val platform: String = "android",
    val provider: String = "fcm",
    @SerialName("push_token") val pushToken: String,
    @SerialName("bundle_id") val bundleId: String = "com.galnenia.lorvenix",
    @SerialName("app_bundle_id") val appBundleId: String = "com.galnenia.lorvenix",
    @SerialName("app_id") val appId: String = "lorvenix-android",
    @SerialName("installation_id") val installationId: String,
    @SerialName("device_id") val deviceId: String,
    val environment: String = "production",
    val scope: String = "current_installation",
)
