package lorvenix.core

/**
 * action is the only required field. The rest default to null.
 */
@kotlinx.serialization.Serializable
data class ChatEventActionRequest(
    val action: String,
    val conversationId: Int? = null,
    val state: String? = null,
    val upToSeq: Long? = null,
    val eventIds: List<String>? = null,
    val deviceId: String? = null,
    val eventId: Int? = null,
    val positionMs: Long? = null,
    val durationMs: Long? = null,
    val completed: Boolean? = null,
    val draft: kotlinx.serialization.json.JsonElement? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val accuracyM: Double? = null,
    val headingDeg: Double? = null,
    val speedMps: Double? = null,
    val durationSeconds: Int? = null
) {
    /**
     * Sets action to save_draft. Every field besides conversationId, deviceId and draft stays
     * null.
     */
    constructor(
        conversationId: Int?,
        deviceId: String,
        draft: kotlinx.serialization.json.JsonObject
    ) : this(
        action = "save_draft",
        conversationId = conversationId,
        deviceId = deviceId,
        draft = draft
    )

    companion object
}
