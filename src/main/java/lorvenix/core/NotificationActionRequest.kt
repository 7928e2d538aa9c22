/*
 * Request body naming an action and an id, defaulting to "read" and 0.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class NotificationActionRequest(
    val action: String = "read",
    val id: Int = 0
) {
    companion object
}
