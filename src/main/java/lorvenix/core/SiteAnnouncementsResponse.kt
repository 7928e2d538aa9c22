package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty object decodes to ok false with no items.
 */
@Serializable
public data class SiteAnnouncementsResponse(
  public val ok: Boolean = false,
  public val items: List<SiteAnnouncement> = emptyList(),
  public val total: Int = 0,
  public val unreadCount: Int = 0,
  public val message: String? = null,
)
