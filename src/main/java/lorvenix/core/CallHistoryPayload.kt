/*
 * Carries a conversation id with its list of CallHistoryItem entries, serialized by the plugin,
 * and compares, hashes and prints by those two properties only.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
class CallHistoryPayload(
    val conversationId: Int = 0,
    val items: List<CallHistoryItem> = emptyList()
) {
    /**
     * Equality needs the same conversationId and lists equal element by element, in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallHistoryPayload) return false

        if (conversationId != other.conversationId) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = conversationId
        // With conversationId 2 and an empty list, whose hashCode is 1, the result is 31 * 2 + 1 =
        // 63.
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return "CallHistoryPayload(conversationId=$conversationId, items=$items)"
    }

    companion object {
        /** One slot per property; items (slot 1) takes a list serializer, built on first use. */
        internal val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(CallHistoryItem.serializer()) },
        )
    }
}
