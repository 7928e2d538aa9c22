package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * Answer of conversations.php (GET): the conversations, under data or items (callers read both,
 * data first); every field may be missing.
 */
@Serializable
data class ConversationListResponse(
    val ok: Boolean = false,
    val data: List<Conversation> = emptyList(),
    val items: List<Conversation> = emptyList(),
    val message: String? = null,
)
