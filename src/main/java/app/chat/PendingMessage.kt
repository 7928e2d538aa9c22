/*
 * Immutable unsent-message record; mediaJson and replyToMessageId may be null.
 */
package app.chat

data class PendingMessage(
    val id: String,
    val content: String,
    val messageType: String,
    val mediaJson: String?,
    val error: String,
    val replyToMessageId: Int?,
)
