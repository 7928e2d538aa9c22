/*
 * Holds one comment on a group post as a serializable record; every field has a default, so absent
 * keys decode as zero, empty, null or status "visible".
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class GroupSpaceComment(
    val id: Int = 0,
    val groupId: Int = 0,
    val postId: Int = 0,
    val userId: Int = 0,
    val content: String = "",
    val status: String = "visible",
    val username: String? = null,
    val nickname: String? = null,
    val avatarUrl: String? = null,
    val createdAt: String? = null,
)
