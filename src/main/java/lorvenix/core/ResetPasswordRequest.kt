/*
 * A serializable password-reset payload whose appId and platform default to fixed Android values.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordRequest(
    val email: String,
    val code: String,
    val newPassword: String,
    val deviceId: String,
    val appId: String = "lorvenix-android",
    val platform: String = "android"
)
