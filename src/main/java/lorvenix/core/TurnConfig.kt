package lorvenix.core

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every field has a default, so an empty JSON object decodes.
 */
@Serializable
public data class TurnConfig(
    public val iceServers: List<JsonObject> =
      listOf(),
    public val iceTransportPolicy: String? = null,
    public val credentialType: String? = null,
    public val credentialExpiresAt: Long? = null,
  )
