package lorvenix.core

import kotlinx.serialization.json.JsonElement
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
    public val settings: JsonElement? = null,
    public val announcement: GroupHubAnnouncement? = null,
    public val topics: List<JsonElement> = emptyList(),
    public val events: List<JsonElement> = emptyList(),
    public val polls: List<JsonElement> = emptyList(),
    public val highlights: List<JsonElement> = emptyList(),
    public val notificationPreference: JsonElement? = null,
    public val pinnedMessage: JsonElement? = null,
    public val conversationId: Int? = null,
    public val message: String? = null
) {
    public companion object
}
