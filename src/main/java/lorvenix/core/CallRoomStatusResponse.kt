/*
 * Holds a call room status reply whose four properties all have defaults.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class CallRoomStatusResponse(
    val code: Int = -1,
    val data: CallRoomStatus? = null,
    val message: String? = null,
    val error: String? = null,
)
