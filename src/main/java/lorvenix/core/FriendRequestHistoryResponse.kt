/*
 * Holds one page of friend request history: an ok flag, the items, paging through has_more and
 * next_before_id, and an optional message. Every property has a default, so any key may be absent.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class FriendRequestHistoryResponse(
    val ok: Boolean = false,
    val items: List<FriendRequestHistoryItem> = emptyList(),
    @SerialName("has_more")
    val hasMore: Boolean = false,
    @SerialName("next_before_id")
    val nextBeforeId: Int? = null,
    val message: String? = null,
) {
    /**
     * Five slots, one for each property in order; only the items list serializer has to be built.
     */
    public companion object {
        /** One slot per property; the list serializers (slot 1) are built on first use. */
        public val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(FriendRequestHistoryItem.serializer()) },
            null, null, null,
        )
    }
}
