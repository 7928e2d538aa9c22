package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * The empty companion below lets the serialization plugin attach serializer() to it.
 */
@Serializable
class CallHistoryPayload(
    val conversationId: Int = 0,
    val items: List<CallHistoryItem> = emptyList()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallHistoryPayload) return false

        if (conversationId != other.conversationId) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = conversationId
        // equals and hashCode use the same two fields. The items hash depends on element order.
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return "CallHistoryPayload(conversationId=$conversationId, items=$items)"
    }

    companion object
}
