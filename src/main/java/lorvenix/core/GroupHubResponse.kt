/*
 * Group hub payload: the group, the caller's role and an announcement, plus several raw JSON parts
 * kept as JsonElement so their shape is not fixed here. Those parts are settings, topics, events,
 * polls, highlights, the notification preference and the pinned message.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The plugin generates this serializer; pinned_message and conversation_id come from SerialName,
 * and the other properties use their own names.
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
    @SerialName("pinned_message")
    public val pinnedMessage: JsonElement? = null,
    @SerialName("conversation_id")
    public val conversationId: Int? = null,
    public val message: String? = null
) {
    /**
     * Null slots hold no cached serializer. PUBLICATION mode lets several threads run the
     * initializer at once and keeps the first published result.
     */
    public companion object {
        /** One slot per property; the list serializers (slot 5, 6, 7, 8) are built on first use. */
        public val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null, null, null,
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(JsonElement.serializer()) },
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(JsonElement.serializer()) },
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(JsonElement.serializer()) },
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(JsonElement.serializer()) },
            null, null, null, null,
        )
    }
}
