/*
 * A serializable discovery-feed record that maps snake_case JSON keys onto Kotlin properties.
 * Every property has a default, so a missing key decodes as that default: itemType "moment",
 * visibleScope "friends", the three counts 0, and everything else null.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The class-level SerialName renames only the type's serial descriptor, not any JSON key. Fields
 * without their own SerialName (id, channel, nickname, title, content) use the property name as
 * the key, and mediaJson is kept as an undecoded JsonElement.
 */
@Serializable
@SerialName("com.galnenia.lorvenix.core.DiscoveryFeedItem")
internal data class DiscoveryFeedItem(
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
)
