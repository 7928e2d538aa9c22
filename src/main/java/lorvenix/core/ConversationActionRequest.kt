/*
 * Names an action and its target conversation, encoded by ConversationActionRequestSerializer.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = ConversationActionRequestSerializer::class)
data class ConversationActionRequest(
	val action: String,
	val conversationId: Int,
) {
	companion object
}
