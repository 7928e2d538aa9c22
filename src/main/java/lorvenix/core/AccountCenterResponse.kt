package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Every field is optional. ok defaults to false, so a body without ok reads as failure.
 */
@Serializable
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
)
