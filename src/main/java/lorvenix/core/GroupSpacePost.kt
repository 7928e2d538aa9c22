/*
 * Models one group-space post decoded from snake_case JSON keys. Every property has a default, so
 * absent keys still decode, and media stays an untyped JsonElement.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class GroupSpacePost(
    val id: Int = 0,
    @SerialName("group_id")
    val groupId: Int = 0,
    @SerialName("author_user_id")
    val authorUserId: Int = 0,
    @SerialName("post_type")
    val postType: String = "post",
    val content: String = "",
    @SerialName("media_json")
    val mediaJson: JsonElement? = null,
    @SerialName("moderation_status")
    val moderationStatus: String = "approved",
    @SerialName("visible_scope")
    val visibleScope: String = "public",
    @SerialName("is_pinned")
    val isPinned: Int = 0,
    val username: String? = null,
    val nickname: String? = null,
    @SerialName("avatar_url")
    val avatarUrl: String? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
) {
    /**
     * Falls back from nickname to username and then to a numbered member label, treating null and
     * blank alike; e.g. a blank nickname, a null username and authorUserId 7 give the label ending
     * "#7".
     */
    val displayName: String
        get() = nickname.orEmpty().ifBlank { username.orEmpty() }
            .ifBlank { "群成员 #${authorUserId}" }
}
