/*
 * Generic result payload with an ok flag, message and code, encoded under an explicitly fixed
 * serial name.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnenia.lorvenix.core.MessageResponse")
data class MessageResponse(
    val ok: Boolean = false,
    val message: String? = null,
    val code: String? = null
)
