package app.chat

import lorvenix.core.ChatMessage

/** The outcome of one MessageSender.send: the server took the message, refused it, or the send was left alone. */
internal sealed class SendAttemptResult {
    /** [message] is the stored message as the server returns it; [remainingMessages] is set for temporary chats. */
    data class Committed(val message: ChatMessage?, val remainingMessages: Int?) : SendAttemptResult()

    /** A retryable failure stays in the outbox for another attempt; any other is kept as permanent. */
    data class Failed(val reason: String, val retryable: Boolean) : SendAttemptResult()

    object Skipped : SendAttemptResult()
}
