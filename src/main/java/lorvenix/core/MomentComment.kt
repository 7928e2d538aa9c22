/*
 * Serializable comment on a moment; only id is required, snake_case keys map through SerialName,
 * and key yields a row key such as "comment-42" for id 42.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MomentComment(
    val id: Int,
    @SerialName("user_id")
    val userId: Int = 0,
    val content: String = "",
    @SerialName("author_nickname")
    val authorNickname: String? = null,
    val nickname: String? = null,
    @SerialName("avatar_url")
    val avatarUrl: String? = null,
    @SerialName("created_at")
    val createdAt: String? = null
) {
    /** The comment's row key in the detail's list. */
    val key: Any get() = "comment-$id"
}
