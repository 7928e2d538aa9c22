/*
 * Result of a chat event action: ok defaults to false and every other field defaults to null, so
 * any property absent from the input decodes as null.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class ChatEventActionResponse(
    val ok: Boolean = false,
    val updatedCount: Int? = null,
    val state: String? = null,
    val eventId: Int? = null,
    val active: Boolean? = null,
    val expiresIn: Int? = null,
    val revision: Int? = null,
    val updatedAt: String? = null,
    val message: String? = null,
    val code: String? = null,
)
