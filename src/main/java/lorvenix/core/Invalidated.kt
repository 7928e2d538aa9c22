/*
 * Pairs a conversation id with an event string as a Marked value.
 */
package lorvenix.core

data class Invalidated(val conversationId: Int, val event: String) : Marked
