/*
 * Announcement record in which only id is required; text, level and pinned flag have defaults, and
 * the schedule and read fields stay null when absent.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SiteAnnouncement(
    val id: Int,
    val title: String = "",
    val body: String = "",
    val level: String = "info",
    @SerialName("is_pinned") val isPinned: Boolean = false,
    @SerialName("published_at") val publishedAt: String? = null,
    @SerialName("starts_at") val startsAt: String? = null,
    @SerialName("ends_at") val endsAt: String? = null,
    @SerialName("is_read") val isRead: Boolean? = null,
    @SerialName("read_at") val readAt: String? = null,
)
