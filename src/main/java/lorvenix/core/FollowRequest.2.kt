package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, and the target id is sent as an integer.
 */
@Serializable
data class FollowRequest(
    val action: String,
    @SerialName("target_user_id")
    val targetUserId: Int,
)
