/*
 * Search hit for one message: the message and conversation ids plus sender, type, serverSeq,
 * content, conversation title, avatar and timestamp. Only id and conversationId lack defaults, and
 * messageType defaults to "text".
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = GlobalSearchMessageSerializer::class)
public data class GlobalSearchMessage(
    public val id: Int,
    public val conversationId: Int,
    public val senderUserId: Int = 0,
    public val senderNickname: String? = null,
    public val senderAvatarUrl: String? = null,
    public val messageType: String = "text",
    public val serverSeq: Long = 0,
    public val content: String? = null,
    public val conversationTitle: String? = null,
    public val conversationAvatarUrl: String? = null,
    public val createdAt: String? = null
) {
    public companion object
}
