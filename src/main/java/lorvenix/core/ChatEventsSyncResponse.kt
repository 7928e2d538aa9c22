/*
 * Holds one chat-event sync reply; every property has a default, so any missing field decodes to
 * false, an empty list, zero or null.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject

@Serializable
data class ChatEventsSyncResponse(val ok: Boolean = false, val items: List<ChatEventItem> = emptyList(), val cursor: String? = null, val headSeq: String? = null, val hasMore: Boolean = false, val clearBeforeMessageId: Int = 0, val clearBeforeServerSeq: Long = 0, val historyClearedAt: String? = null, val historyGeneration: Int = 0, val serverTime: String? = null, val message: String? = null) {
    /**
     * Slots follow property declaration order, eleven in all, and all but slot 1 are null.
     * PUBLICATION mode lets concurrent first calls each build a serializer, but only the first
     * stored one is returned to every reader.
     */
    public companion object {
        /** One slot per property; items (slot 1) takes a list serializer, built on first use. */
        public val CHILD_SERIALIZERS: Array<Lazy<KSerializer<List<ChatEventItem>>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ChatEventItem.serializer()) },
            null, null, null, null, null, null, null, null, null,
        )
    }
}
