package lorvenix.core

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * Body of temp_conversations.php actions, encoded by TempConversationActionRequestSerializer under
 * the TempConversationActionRequest serial name; only action is required.
 */
@Serializable(with = TempConversationActionRequestSerializer::class)
data class ActionRequest(
    val action: String,
    val tempId: Int? = null,
    val conversationId: Int? = null,
) {
    /** The serializer's form: bit 0 of [seen] tells that action was read. */
    constructor(seen: Int, action: String, tempId: Int?, conversationId: Int?) : this(action, tempId, conversationId) {
        if (seen and 1 == 0) throw MissingFieldException("action", "com.galnenia.lorvenix.core.TempConversationActionRequest")
    }
}
