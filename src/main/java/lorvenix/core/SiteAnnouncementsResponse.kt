/*
 * Holds a list of site announcements with a total, an unread count and an optional message; every
 * property has a default, so input lacking any field still decodes.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
public data class SiteAnnouncementsResponse(
  public val ok: Boolean = false,
  public val items: List<SiteAnnouncement> = emptyList(),
  public val total: Int = 0,
  public val unreadCount: Int = 0,
  public val message: String? = null,
) {
    /**
     * Slots 0 and 2 to 4 stay null, one per remaining property, so the array length matches the
     * five properties.
     */
    public companion object {
        /** One slot per property; the list serializers (slot 1) are built on first use. */
        public val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(SiteAnnouncement.serializer()) },
            null, null, null,
        )
    }
}
