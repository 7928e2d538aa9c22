/*
 * Request body for acting on one scheduled message; action, message_id and conversation_id are
 * required, while content and scheduled_at may be omitted.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScheduledMessageActionRequest(
    val action: String,
    @SerialName("message_id")
    val messageId: Int,
    @SerialName("conversation_id")
    val conversationId: Int,
    val content: String? = null,
    @SerialName("scheduled_at")
    val scheduledAt: String? = null,
)
