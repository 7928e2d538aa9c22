/*
 * Holds a favorites list reply; all seven properties have defaults, so decoding accepts any subset
 * of the keys.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class FavoriteListResponse(
    val ok: Boolean = false,
    val items: List<FavoriteItem> = emptyList(),
    val category: String? = null,
    val query: String? = null,
    val message: String? = null,
    val hasMore: Boolean = false,
    val nextCursor: String? = null
) {
    /**
     * Slot positions follow the constructor's property order, so adding, removing or moving a
     * property needs the same change here.
     */
    public companion object {
        /** One slot per property; items (slot 1) takes a list serializer, built on first use. */
        public val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(FavoriteItem.serializer()) },
            null, null, null, null, null,
        )
    }
}
