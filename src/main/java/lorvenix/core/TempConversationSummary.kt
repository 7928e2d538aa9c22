/*
 * Each property has a default, so the class can be built with no arguments, and its encoding is
 * delegated to the serializer named in the annotation.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = TempConversationSummarySerializer::class)
data class TempConversationSummary(
    val tempId: Int = 0,
    val ownerUserId: Int = 0,
    val peerUserId: Int = 0,
    val conversationId: Int = 0,
    val status: String = "active",
    val maxMessageCount: Int = 3,
    val expiresAt: String? = null,
    val title: String? = null,
    val lastMessageContent: String? = null,
    val lastMessageType: String? = null,
    val lastMessageSenderUserId: Int? = null
)
