/*
 * Holds ok (default false), an optional conversationId and message, encoded through
 * DirectConversationResponseSerializer rather than a generated one.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = DirectConversationResponseSerializer::class)
data class DirectConversationResponse(
    val ok: Boolean = false,
    val conversationId: Int? = null,
    val message: String? = null
) {
    companion object
}
