/*
 * Response envelope carrying a code, optional TurnConfig data, and an optional message or error.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class TurnConfigResponse(
    val code: Int = 0,
    val data: TurnConfig? = null,
    val message: String? = null,
    val error: String? = null
)
