package lorvenix.core

import ff.m_2
import kotlinx.serialization.Serializable

/**
 * All fields have defaults, so a reply holding only ok and message still decodes. Missing list
 * fields become empty lists, not null.
 */
@Serializable
public data class GroupHubResponse(
    public val ok: Boolean = false,
    public val group: Group? = null,
    public val role: String? = null,
    public val settings: m_2? = null,
    public val announcement: GroupHubAnnouncement? = null,
    public val topics: List<m_2> = emptyList(),
    public val events: List<m_2> = emptyList(),
    public val polls: List<m_2> = emptyList(),
    public val highlights: List<m_2> = emptyList(),
    public val notificationPreference: m_2? = null,
    public val pinnedMessage: m_2? = null,
    public val conversationId: Int? = null,
    public val message: String? = null
) {
    public companion object
}
