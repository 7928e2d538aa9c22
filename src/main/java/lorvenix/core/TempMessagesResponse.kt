package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * 临时会话消息接口的响应包装。
 */
@Serializable
data class TempMessagesResponse(
    val ok: Boolean = false,
    val tempId: Int? = null,
    val conversationId: Int? = null,
    val items: List<OpenBoxMessage> = emptyList(),
    val data: List<OpenBoxMessage> = emptyList(),
    val expiresAt: String? = null,
    val maxMessageCount: Int? = null,
    val sentCount: Int? = null,
    val remainingMessages: Int? = null,
    val waitingForPeerReply: Boolean = false,
    val state: String? = null,
    val message: String? = null,
    val code: String? = null,
)
