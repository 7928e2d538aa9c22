/*
 * Holds a request whose only required property is action; every other property is nullable and
 * defaults to null, so a request carries just the fields its action uses. The three-argument
 * constructor fixes the action to save_draft. The constructor taking a seen mask rebuilds a
 * request from already-read values and throws MissingFieldException when action was not read, or
 * was read as null.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@kotlinx.serialization.Serializable(with = ChatEventActionRequestSerializer::class)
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
     * For example, (7, "dev1", draft) gives action "save_draft", conversationId 7, deviceId "dev1"
     * and that draft, with all other fields null.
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

    /**
     * The serializer's form: bit 0 of [seen] tells that the required action was read; the other
     * fields come as read (null when absent, their default).
     */
    constructor(
        seen: Int, action: String?, conversationId: Int?, state: String?, upToSeq: Long?, eventIds: List<String>?, deviceId: String?,
        eventId: Int?, positionMs: Long?, durationMs: Long?, completed: Boolean?, draft: kotlinx.serialization.json.JsonElement?,
        latitude: Double?, longitude: Double?, accuracyM: Double?, headingDeg: Double?, speedMps: Double?, durationSeconds: Int?,
    ) : this(
        action.takeIf { seen and 1 != 0 } ?: throw MissingFieldException("action", "com.galnenia.lorvenix.core.ChatEventActionRequest"),
        conversationId, state, upToSeq, eventIds, deviceId, eventId, positionMs, durationMs, completed, draft, latitude, longitude,
        accuracyM, headingDeg, speedMps, durationSeconds,
    )

    companion object {
        /** One slot per property; only event_ids (4) needs a list serializer, built on first use. */
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOfNulls<Lazy<KSerializer<*>>>(17).also {
            // PUBLICATION lets several threads run the initializer at once without locking, but
            // only one result is stored and returned to all of them.
            it[4] = lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) }
        }
    }
}
