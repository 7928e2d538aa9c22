/*
 * Holds one moment post decoded from JSON, with defaults for every field but id, and derives the
 * name and media URLs to show for it. JsonNames also accepts user_id for author_id and avatarUrl
 * for avatar_url. The fields themselves are read as given; only the two methods combine them.
 */
package lorvenix.core

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.Serializable

@Serializable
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
    @SerialName("is_liked") val isLiked: Boolean = false
) {
    /**
     * Returns the first non-blank of authorNickname, authorName and nickname; e.g. a blank
     * authorNickname and authorName "a" give "a", and when all are blank or null the fixed label
     * is returned.
     */
    fun displayName(): String {
        return authorNickname?.takeIf { it.isNotBlank() }
            ?: authorName.takeIf { it.isNotBlank() }
            ?: nickname?.takeIf { it.isNotBlank() }
            ?: "LorveNix 用户"
    }

    /**
     * Both the plain media list and the raw media_json element feed parseMediaItems, and only the
     * url of each item it returns is kept.
     */
    fun mediaUrls(): List<String> = parseMediaItems(media, mediaJson).map { it.url }
}
