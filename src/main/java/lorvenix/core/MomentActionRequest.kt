/*
 * Holds one request to act on a moment, identified by an action string and a moment id; every
 * other property is optional and defaults to null.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable
data class MomentActionRequest(
    val action: String,
    val momentId: Int,
    val content: String? = null,
    val mediaJson: List<String>? = null,
    val locationName: String? = null,
    val locationAddress: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
) {
    /**
     * PUBLICATION mode lets several threads build the list serializer at the same time, and only
     * one result is kept.
     */
    public companion object {
        /** One slot per property; the list serializers (slot 3) are built on first use. */
        public val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null,
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null, null, null, null,
        )
    }
}
