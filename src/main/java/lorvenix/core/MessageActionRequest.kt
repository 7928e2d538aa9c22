/*
 * Carries one action on one message, with optional value and scope, through
 * MessageActionRequestSerializer.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = MessageActionRequestSerializer::class)
data class MessageActionRequest(
    val action: String,
    val messageId: Int,
    val value: String? = null,
    val scope: String? = null,
)
