/*
 * Carries an action reply whose six properties all default to false or null, so input missing any
 * key still decodes; conversation_id maps to conversationId.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActionResponse(
    val ok: Boolean = false,
    val message: String? = null,
    val code: String? = null,
    val status: String? = null,
    @SerialName("conversation_id") val conversationId: Int? = null,
    val success: Boolean = false,
)
