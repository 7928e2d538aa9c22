/*
 * Pairs a status string with a conversation id and message id, and implements Marked.
 */
package lorvenix.core

data class Ack(val conversationId: Int, val messageId: Int, val status: String) : Marked
