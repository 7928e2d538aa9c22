/*
 * Serializable reply from a temporary conversation endpoint, carrying a success flag, ids, two
 * message lists, expiry and message-count limits, a waiting flag and status text. Every property
 * has a default, so a missing key decodes to false, null or an empty list, and ok stays false
 * unless the payload sets it.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject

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
) {
    /**
     * With PUBLICATION mode, concurrent first use may build a list serializer twice, but only one
     * instance is published to readers.
     */
    public companion object {
        /** One slot per property; the list serializers (slot 3, 4) are built on first use. */
        public val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null,
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(JsonObject.serializer()) },
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(JsonObject.serializer()) },
            null, null, null, null, null, null, null, null,
        )
    }
}
