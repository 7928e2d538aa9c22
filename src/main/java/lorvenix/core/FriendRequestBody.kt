/*
 * Carries a target user id and an optional message; the plugin generates its serializer.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class FriendRequestBody(
    val targetUserId: Int,
    val message: String? = null,
)
