/*
 * Wraps a ChatMessage so it can be handled as a Marked value.
 */
package lorvenix.core

data class Message(
    val value: ChatMessage,
) : Marked
