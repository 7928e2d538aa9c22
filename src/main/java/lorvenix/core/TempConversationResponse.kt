/*
 * Holds an ok flag, ids, status, expiry, a message limit, message and code, each defaulted;
 * serialization goes through TempConversationResponseSerializer.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = TempConversationResponseSerializer::class)
data class TempConversationResponse(
    val ok: Boolean = false,
    val tempId: Int? = null,
    val conversationId: Int? = null,
    val status: String? = null,
    val expiresAt: String? = null,
    val maxMessageCount: Int? = null,
    val message: String? = null,
    val code: String? = null
)
