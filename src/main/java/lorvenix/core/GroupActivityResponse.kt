/*
 * Carries an activity feed reply: an ok flag, item and source-group lists, an unread count, and
 * hasMore with nextCursor for paging. Every property has a default.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Encoding and decoding are delegated to GroupActivityResponseSerializer, not a plugin-generated
 * serializer.
 */
@Serializable(with = GroupActivityResponseSerializer::class)
data class GroupActivityResponse(val ok: Boolean = false, val items: List<GroupActivityItem> = emptyList(), val groups: List<GroupActivitySource> = emptyList(), val unreadCount: Int = 0, val hasMore: Boolean = false, val nextCursor: String? = null, val message: String? = null) {
    /**
     * The unchecked casts let both list serializers share one element type, so each slot must hold
     * the serializer for its own property's list.
     */
    public companion object {
        /** One slot per property; items and groups (slots 1 and 2) take list serializers, built on first use. */
        @Suppress("UNCHECKED_CAST")
        public val childSerializers: Array<Lazy<KSerializer<List<Any?>>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(GroupActivityItem.serializer()) as KSerializer<List<Any?>> },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(GroupActivitySource.serializer()) as KSerializer<List<Any?>> },
            null, null, null, null,
        )
    }
}
