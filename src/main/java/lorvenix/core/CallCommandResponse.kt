/*
 * Reply to a call command; every field has a default, code is -1 when absent, and data holds raw
 * JSON.
 */
package lorvenix.core

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.Serializable

@Serializable
data class CallCommandResponse(
    val code: Int = -1,
    val error: String? = null,
    val message: String? = null,
    val data: JsonElement? = null
)
