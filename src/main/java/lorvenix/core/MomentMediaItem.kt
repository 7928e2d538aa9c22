package lorvenix.core

import java.util.Locale

/**
 * The type is trimmed and lowercased with Locale.ROOT before matching, so " Video " counts as
 * video.
 */
@kotlinx.serialization.Serializable
data class MomentMediaItem(
    val url: String,
    val type: String,
    val thumbnailUrl: String?,
) {
    // Maps the raw media type onto a display kind; anything unrecognised is shown as an image.
    fun mediaKind(): String =
        when (type.trim().lowercase(Locale.ROOT)) {
            "attachment", "file", "document" -> "file"
            "audio", "voice" -> "audio"
            "movie", "video" -> "video"
            else -> "image"
        }
}
