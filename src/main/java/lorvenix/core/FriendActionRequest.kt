/*
 * Serializable friend action request; only action is required, and the other fields default to
 * null.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class FriendActionRequest(
    val action: String,
    val requestId: Int? = null,
    val targetUserId: Int? = null,
    val remarkName: String? = null,
    val friendGroup: String? = null
)
