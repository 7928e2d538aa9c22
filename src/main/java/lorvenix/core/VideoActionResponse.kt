/*
 * Holds the reply to a video action: a success flag, an optional active state, optional like,
 * comment and share counts, an optional VideoComment with its id, and an optional message and
 * code. Encoding and decoding go through VideoActionResponseSerializer.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = VideoActionResponseSerializer::class)
data class VideoActionResponse(
    val ok: Boolean = false,
    val active: Boolean? = null,
    @SerialName("like_count") val likeCount: Int? = null,
    @SerialName("comment_count") val commentCount: Int? = null,
    @SerialName("share_count") val shareCount: Int? = null,
    val comment: VideoComment? = null,
    @SerialName("comment_id") val commentId: Int? = null,
    val message: String? = null,
    val code: String? = null,
)
