/*
 * Serializable record whose urls default to an empty list and whose username and credential
 * default to null, so an empty object decodes with no URLs.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@kotlinx.serialization.Serializable
data class TurnServer(
    val urls: List<String> = emptyList(),
    val username: String? = null,
    val credential: String? = null
) {
    companion object {
        /** Slot 0 is the list serializer of urls, read by TurnServerSerializer. */
        internal val serializers: Array<Lazy<KSerializer<*>>> =
            arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) })
    }
}
