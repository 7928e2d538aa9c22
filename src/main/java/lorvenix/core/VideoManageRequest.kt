package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * 视频管理请求
 */
@Serializable(with = VideoManageRequestSerializer::class)
data class VideoManageRequest(
    val action: String,
    val videoId: Int,
    val title: String? = null,
    val content: String? = null,
    val visibleScope: String? = null
)
