/*
 * Request body whose reason defaults to "manual_end" and whose deviceId is optional.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class CallCommandRequest(
    val reason: String = "manual_end",
    val deviceId: String? = null,
)
