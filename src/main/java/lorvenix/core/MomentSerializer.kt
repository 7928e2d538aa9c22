/*
 * Describes one post record read from and written to JSON, with snake_case keys mapped onto
 * camelCase properties. Only id must be present when decoding, and every other key falls back to
 * its default when absent. The author's display name and avatar each have more than one property,
 * and mediaJson keeps raw JSON beside the plain media string list.
 */
package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNames

/**
 * JsonNames is experimental, so it needs the opt-in; it lets decoding also accept the user_id and
 * avatarUrl keys. The class-level SerialName replaces the Kotlin class name in the descriptor, and
 * polymorphic serialization writes that name as the type discriminator.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.galnenia.lorvenix.core.Moment")
data class Moment(
    val id: Int,
    @SerialName("author_id") @JsonNames("user_id") val authorId: Int = 0,
    val content: String = "",
    @SerialName("author_name") val authorName: String = "",
    @SerialName("author_nickname") val authorNickname: String? = null,
    val nickname: String? = null,
    @SerialName("author_avatar_url") val authorAvatarUrl: String? = null,
    @SerialName("avatar_url") @JsonNames("avatarUrl") val avatarUrl: String? = null,
    val channel: String = "friends",
    @SerialName("visible_scope") val visibleScope: String = "public",
    val media: List<String> = emptyList(),
    @SerialName("media_json") val mediaJson: JsonElement? = null,
    @SerialName("location_name") val locationName: String? = null,
    @SerialName("location_address") val locationAddress: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    @SerialName("like_count") val likeCount: Int = 0,
    @SerialName("comment_count") val commentCount: Int = 0,
    @SerialName("share_count") val shareCount: Int = 0,
    @SerialName("is_liked") val isLiked: Boolean = false,
)
