/*
 * Holds one account-center reply as loosely typed JSON. Every property has a default, so a reply
 * with only message and code still builds, with ok false and empty lists. devices is a JsonElement
 * and accepts any JSON shape, while sessions and profile must be objects.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable(with = AccountCenterResponseSerializer::class)
data class AccountCenterResponse(
    val ok: Boolean = false,
    val devices: JsonElement? = null,
    val sessions: JsonObject? = null,
    val items: List<JsonObject> = emptyList(),
    @SerialName("exported_at") val exportedAt: String? = null,
    val profile: JsonObject? = null,
    @SerialName("security_events") val securityEvents: List<JsonObject> = emptyList(),
    val message: String? = null,
    val code: String? = null,
) {
    /**
     * Slot order must match the property order above, so moving or adding a property means
     * shifting the lazy entries to match.
     */
    companion object {
        /** One slot a property; items (3) and security_events (6) need a list serializer, built on first use. */
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null, lazy { ListSerializer(JsonObject.serializer()) }, null, null,
            lazy { ListSerializer(JsonObject.serializer()) }, null, null,
        )
    }
}
