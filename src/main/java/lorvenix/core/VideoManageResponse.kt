/*
 * Holds a video management reply with nine defaulted properties. The annotation below sends its
 * encoding and decoding to VideoManageResponseSerializer.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = VideoManageResponseSerializer::class)
data class VideoManageResponse(
    val ok: Boolean = false,
    val videoId: Int? = null,
    val resourcesDeleted: Int? = null,
    val transcodeStatus: String? = null,
    val transcodeProgress: Int? = null,
    val playbackUrl: String? = null,
    val canPlay: Boolean? = null,
    val message: String? = null,
    val code: String? = null
)
