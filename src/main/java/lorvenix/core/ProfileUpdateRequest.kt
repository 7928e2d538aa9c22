/*
 * Profile fields for an update. Only nickname lacks a default, and only avatarUrl may be null.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class ProfileUpdateRequest(
    val nickname: String,
    val bio: String = "",
    val gender: String = "unknown",
    val birthday: String = "",
    val location: String = "",
    val avatarUrl: String? = null,
    val website: String = ""
)
