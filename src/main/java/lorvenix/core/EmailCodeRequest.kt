/*
 * Serializable request with an email and device id; appId and platform keep fixed defaults unless
 * passed.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class EmailCodeRequest(
    val email: String,
    val deviceId: String,
    val appId: String = "lorvenix-android",
    val platform: String = "android"
) {
    companion object
}
