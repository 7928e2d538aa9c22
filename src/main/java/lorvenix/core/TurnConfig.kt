/*
 * Serializable holder of ICE server entries as raw JSON objects, plus an optional transport
 * policy, credential type and credential expiry held as a Long; iceServers defaults to an empty
 * list.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject

@Serializable
public data class TurnConfig(
    public val iceServers: List<JsonObject> =
      listOf(),
    public val iceTransportPolicy: String? = null,
    public val credentialType: String? = null,
    public val credentialExpiresAt: Long? = null,
  ) {
    public companion object {
        /** Slot 0 is the list serializer of iceServers, read by TurnConfigSerializer. */
        internal val serializers: Array<Lazy<KSerializer<List<JsonObject>>>> =
            arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(JsonObject.serializer()) })
    }
}
