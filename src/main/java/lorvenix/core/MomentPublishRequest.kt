/*
 * Serializable request to publish a moment, encoded through a custom serializer class; only
 * content is required, action defaults to create, and channel and visible scope default to
 * friends.
 */
package lorvenix.core

import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Each construction without a clientNonce gets a fresh random UUID, while copy() keeps the
 * existing nonce unless one is passed.
 */
@Serializable(with = MomentPublishRequestSerializer::class)
data class MomentPublishRequest(
    val action: String = "create",
    val content: String,
    val channel: String = "friends",
    val momentType: String = "post",
    val visibleScope: String = "friends",
    val mediaJson: List<String>? = null,
    val locationName: String? = null,
    val locationAddress: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val clientNonce: String = UUID.randomUUID().toString(),
) {
    /**
     * With PUBLICATION mode, concurrent first reads may build the list serializer more than once,
     * but all readers get the single published instance.
     */
    public companion object {
        /** One slot per property; mediaJson (slot 5) takes a list serializer, built on first use. */
        @Suppress("UNCHECKED_CAST")
        public val childSerializers: Array<Lazy<KSerializer<Any>>?> = arrayOf(
            null, null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) as KSerializer<Any> },
            null, null, null, null, null,
        )
    }
}
