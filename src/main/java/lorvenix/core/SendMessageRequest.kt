/*
 * Holds one message to send, serialized by SendMessageRequestSerializer; only conversationId and
 * content are required.
 */
package lorvenix.core

import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * Each construction without clientMessageId draws a fresh random UUID, while copy() keeps the
 * existing one.
 */
@Serializable(with = SendMessageRequestSerializer::class)
internal data class SendMessageRequest(
	val conversationId: Int,
	val content: String,
	val messageType: String = "text",
	val clientMessageId: String = UUID.randomUUID().toString(),
	val messageNonce: String? = null,
	val mediaJson: String? = null,
	val replyToMessageId: Int? = null,
	val forwardOrigin: String? = null,
	val scheduledAt: String? = null,
	val isSilent: Boolean = false
)
