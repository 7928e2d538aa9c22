/*
 * A DirectConversationResponse carrying a committed message and remaining count, both nullable.
 */
package app.chat

import lorvenix.core.ChatMessage

data class Committed(
    val message: ChatMessage?,
    val remainingMessages: Int?
) : DirectConversationResponse
