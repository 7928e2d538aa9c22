package lorvenix.core

import kotlinx.serialization.Serializable

/** Answer of videos_publish; every field may be missing. Encoded by VideoPublishResponseSerializer. */
@Serializable(with = VideoPublishResponseSerializer::class)
data class VideoPublishResponse(
    val ok: Boolean = false,
    val videoId: Int? = null,
    val fileId: Int? = null,
    val queueStatus: String? = null,
    val hlsUrl: String? = null,
    val hlsPlaylistUrl: String? = null,
    val message: String? = null,
    val code: String? = null,
) {
    /** The serializer's form; every element is optional, so the mask of read elements is not needed. */
    constructor(
        seen1: Int,
        ok: Boolean,
        videoId: Int?,
        fileId: Int?,
        queueStatus: String?,
        hlsUrl: String?,
        hlsPlaylistUrl: String?,
        message: String?,
        code: String?,
    ) : this(ok, videoId, fileId, queueStatus, hlsUrl, hlsPlaylistUrl, message, code)
}
