/*
 * Models a comment list response whose parameters all have defaults, with both lists holding
 * nullable comment entries, and keeps one lazily built serializer per list property in its
 * companion.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

@Serializable
data class GroupSpaceCommentsResponse(
    @SerialName("ok")
    val ok: Boolean = false,
    @SerialName("items")
    val items: List<GroupSpaceComment?> = emptyList(),
    @SerialName("data")
    val data: List<GroupSpaceComment?> = emptyList(),
    @SerialName("total")
    val total: Int = 0,
    @SerialName("next_before_id")
    val nextBeforeId: Int = 0,
    @SerialName("has_more")
    val hasMore: Boolean = false,
    @SerialName("message")
    val message: String? = null
) {
    /**
     * The array has seven slots in property order; only slots 1 and 2 hold serializers, and
     * PUBLICATION mode may build a serializer more than once under concurrent first access but
     * keeps a single result.
     */
    public companion object {
        /** One slot per property; the list serializers (slot 1, 2) are built on first use. */
        public val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(GroupSpaceComment.serializer().nullable) },
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(GroupSpaceComment.serializer().nullable) },
            null, null, null, null,
        )
    }
}
