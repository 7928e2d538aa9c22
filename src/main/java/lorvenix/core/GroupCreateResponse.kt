/*
 * Reply with an ok flag, optional Group, conversation id, message and code; every field defaults,
 * so any subset decodes.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GroupCreateResponse(
    val ok: Boolean = false,
    val data: Group? = null,
    @SerialName("conversation_id") val conversationId: Int? = null,
    val message: String? = null,
    val code: String? = null,
)
