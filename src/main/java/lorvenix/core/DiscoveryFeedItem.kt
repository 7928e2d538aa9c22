/*
 * A discovery-feed entry decoded from JSON with snake_case keys. Every property has a default, so
 * a payload missing any key still decodes. mediaJson keeps its media as a raw JsonElement. Two
 * computed properties derive a title for display and a normalized form of the item type.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class DiscoveryFeedItem(
    val id: Int = 0,
    @SerialName("item_type") val itemType: String = "moment",
    val channel: String? = null,
    @SerialName("author_id") val authorId: Int? = null,
    @SerialName("group_id") val groupId: Int? = null,
    @SerialName("group_name") val groupName: String? = null,
    @SerialName("author_nickname") val authorNickname: String? = null,
    @SerialName("author_avatar_url") val authorAvatarUrl: String? = null,
    val nickname: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    val title: String? = null,
    val content: String? = null,
    @SerialName("media_json") val mediaJson: JsonElement? = null,
    @SerialName("visible_scope") val visibleScope: String = "friends",
    @SerialName("cover_url") val coverUrl: String? = null,
    @SerialName("stream_url") val streamUrl: String? = null,
    @SerialName("like_count") val likeCount: Int = 0,
    @SerialName("comment_count") val commentCount: Int = 0,
    @SerialName("share_count") val shareCount: Int = 0,
    @SerialName("created_at") val createdAt: String? = null,
) {
    // Falls back to the first line of the content when the title is blank.
    val displayTitle: String
        get() = title.orEmpty().ifBlank {
            // ifBlank also treats a whitespace-only title as missing. For example, title "  " with
            // content "Sunset\nat the pier" gives "Sunset". When the content is null or its first
            // line is blank, the fixed fallback literal is used.
            content.orEmpty().lines().firstOrNull().orEmpty().ifBlank { "发现内容" }
        }

    /**
     * lowercase() is locale-independent, so "Live-Stream" always becomes "live_stream" whatever
     * the device locale.
     */
    val normalizedItemType: String
        get() = itemType.lowercase().replace('-', '_')
}
