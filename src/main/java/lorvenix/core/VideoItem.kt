/*
 * Describes one video post with author, media URLs, transcode status, counters and viewer flags,
 * and derives a display name and a playable URL.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * Only id has no default; every other property falls back to an empty, zero or permissive value
 * when not supplied.
 */
@Serializable(with = VideoItemSerializer::class)
data class VideoItem(
    val id: Int,
    val userId: Int = 0,
    val title: String = "",
    val summary: String? = null,
    val content: String? = null,
    val authorName: String? = null,
    val nickname: String? = null,
    val avatarUrl: String? = null,
    val authorAvatarUrl: String? = null,
    val coverUrl: String? = null,
    val videoUrl: String? = null,
    val playbackUrl: String? = null,
    val hlsPlaylistUrl: String? = null,
    val hlsUrl: String? = null,
    val transcodeStatus: String? = null,
    val transcodeProgress: Int = 0,
    val latestJobStatus: String? = null,
    val latestJobErrorMessage: String? = null,
    val visibleScope: String = "public",
    val likeCount: Int = 0,
    val commentCount: Int = 0,
    val shareCount: Int = 0,
    val isLiked: Boolean = false,
    val isFavorited: Boolean = false,
    val isFollowed: Boolean = false,
    val canPlay: Boolean = true
) {
    /**
     * Blank values are skipped, so nickname " " with authorName "Ann" gives "Ann"; when both are
     * blank or null the fixed default label is used.
     */
    val displayName: String
        get() = nickname?.takeIf { it.isNotBlank() } ?: authorName?.takeIf { it.isNotBlank() } ?: "LorveNix 用户"

    /**
     * Picks the first non-blank URL in fixed priority order, so a playbackUrl wins over HLS and
     * raw video URLs; gives null when all four are null or blank.
     */
    val playableUrl: String?
        get() = listOf(playbackUrl, hlsPlaylistUrl, hlsUrl, videoUrl)
            .firstOrNull { !it.isNullOrBlank() }
}
