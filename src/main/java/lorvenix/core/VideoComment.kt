/*
 * Holds one video comment with its author, reply target, like state and nested replies, all
 * serialized through VideoCommentSerializer, which also handles the replies list. It also derives
 * a display name that falls back to the user id when the nickname is null or blank.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * 视频评论。
 */

@Serializable(with = VideoCommentSerializer::class)
data class VideoComment(
    val id: Int,
    val videoId: Int = 0,
    val userId: Int = 0,
    val content: String = "",
    val parentId: Int? = null,
    val replyToUserId: Int? = null,
    val replyToNickname: String? = null,
    val nickname: String? = null,
    val avatarUrl: String? = null,
    val likeCount: Int = 0,
    val isLiked: Boolean = false,
    val replies: List<VideoComment> = emptyList()
) {
    companion object {
        /** One slot per element; only replies (11), a list of comments, needs one, built on first use. */
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOfNulls<Lazy<KSerializer<*>>>(12).also {
            it[11] = lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(VideoCommentSerializer) }
        }
    }
    /**
     * 评论展示名：优先使用 [nickname]，为空时回退到 "用户 #<userId>"。
     */
    val displayNameOrDefault: String
        get() {
            // A blank nickname such as "  " counts as absent, so a comment with userId 7 shows "用户
            // #7".
            val name = nickname ?: ""
            return if (name.isBlank()) "用户 #$userId" else name
        }
}
