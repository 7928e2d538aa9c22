/*
 * Holds a group member's profile and role; the display name is the first non-blank of group
 * nickname, nickname and username, else a label built from userId.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class GroupMember(
    val userId: Int,
    val username: String? = null,
    val nickname: String? = null,
    val avatarUrl: String? = null,
    val memberRole: String = "member",
    val groupNickname: String? = null,
    val userStatus: String? = null
) {
    val displayName: String get() {
        return groupNickname?.takeIf { it.isNotBlank() }
            ?: nickname?.takeIf { it.isNotBlank() }
            ?: username?.takeIf { it.isNotBlank() }
            ?: "用户 #$userId"
    }
}
