/*
 * Temporary-message send reply; every field has a default, so partial JSON still decodes.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * waiting_for_peer_reply and idempotent default to false rather than null, so their absence cannot
 * be told apart from an explicit false.
 */
@Serializable
data class TempMessageSendResponse(
    val ok: Boolean = false,
    @SerialName("temp_id") val tempId: Int? = null,
    @SerialName("conversation_id") val conversationId: Int? = null,
    val message: ChatMessage? = null,
    @SerialName("remaining_messages") val remainingMessages: Int? = null,
    @SerialName("sent_count") val sentCount: Int? = null,
    @SerialName("waiting_for_peer_reply") val waitingForPeerReply: Boolean = false,
    val state: String? = null,
    @SerialName("expires_at") val expiresAt: String? = null,
    val idempotent: Boolean = false,
    @SerialName("message_text") val messageText: String? = null,
    val code: String? = null,
)
