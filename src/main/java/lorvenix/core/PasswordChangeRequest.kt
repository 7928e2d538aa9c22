/*
 * Password change request body with the current password and the new one twice, under snake_case
 * JSON names handled by PasswordChangeRequestSerializer.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = PasswordChangeRequestSerializer::class)
data class PasswordChangeRequest(
    @SerialName("current_password") val currentPassword: String,
    @SerialName("new_password") val newPassword: String,
    @SerialName("confirm_password") val confirmPassword: String,
)
