/*
 * Serializable reply of an ok flag, optional message and code.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class MessageResponse(
    val ok: Boolean = false,
    val message: String? = null,
    val code: String? = null,
)
