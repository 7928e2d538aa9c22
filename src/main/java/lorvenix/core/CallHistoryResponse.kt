/*
 * Serializable server reply for call history, with code defaulting to -1 when absent.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class CallHistoryResponse(
    val code: Int = -1,
    val data: CallHistoryPayload? = null,
    val message: String? = null,
    val error: String? = null
)
