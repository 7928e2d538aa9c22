package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * 视频评论。
 */

@Serializable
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
    companion object
    /**
     * 评论展示名：优先使用 [nickname]，为空时回退到 "用户 #<userId>"。
     */
    val displayNameOrDefault: String
        get() {
            // A blank nickname such as " " also falls back. For example, userId 42 gives "用户 #42",
            // and a missing userId gives "用户 #0".
            val name = nickname ?: ""
            return if (name.isBlank()) "用户 #$userId" else name
        }
}
