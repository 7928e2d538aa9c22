/*
 * Holds a video action with its video id; content and the three comment ids default to null.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = VideoActionRequestSerializer::class)
data class VideoActionRequest(
	val action: String,
	val videoId: Int,
	val content: String? = null,
	val commentId: Int? = null,
	val parentId: Int? = null,
	val replyToCommentId: Int? = null,
)
