/*
 * Predicate that matches a chat message whose sender user id equals the given code.
 */
package app.chat

import lorvenix.core.ChatMessage

class CodeMatcher(private val code: Int) : (ChatMessage) -> Boolean {
    override fun invoke(message: ChatMessage): Boolean = message.senderUserId == code
}
