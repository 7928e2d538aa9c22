/*
 * Carries a message's content, type, media JSON, reply target and client-side identifiers under
 * snake_case keys.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default Json settings, content "" and message_type "text" are omitted when unchanged, as
 * are null fields.
 */
@Serializable
data class TempMessageRequest(
    @SerialName("temp_id") val tempId: Int? = null,
    @SerialName("conversation_id") val conversationId: Int? = null,
    val content: String = "",
    @SerialName("message_type") val messageType: String = "text",
    @SerialName("media_json") val mediaJson: String? = null,
    @SerialName("client_message_id") val clientMessageId: String? = null,
    @SerialName("message_nonce") val messageNonce: String? = null,
    @SerialName("reply_to_message_id") val replyToMessageId: Int? = null
)
