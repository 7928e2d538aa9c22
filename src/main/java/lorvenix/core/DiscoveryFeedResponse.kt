/*
 * Response for one discovery feed page: a success flag, the items, an optional nextBeforeAt
 * cursor, a page size defaulting to 16 and an optional message; DiscoveryFeedResponseSerializer
 * encodes it.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@Serializable(with = DiscoveryFeedResponseSerializer::class)
public data class DiscoveryFeedResponse(
    public val ok: Boolean = false,
    public val items: List<DiscoveryFeedItem> = emptyList(),
    public val nextBeforeAt: String? = null,
    public val limit: Int = 16,
    public val message: String? = null
) {
    /**
     * Each Lazy builds its serializer on first value access and then reuses it; slot 1 wraps
     * DiscoveryFeedItem.serializer() in a ListSerializer.
     */
    public companion object {
        /** One slot per property, in declaration order; only items (index 1) is read. */
        public val serializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy { Boolean.serializer() },
            lazy { ListSerializer(DiscoveryFeedItem.serializer()) },
            lazy { String.serializer().nullable },
            lazy { Int.serializer() },
            lazy { String.serializer().nullable },
        )
    }
}
