/*
 * Request to apply a follow action to one user, identified by an integer id.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = FollowRequestSerializer::class)
public data class FollowRequest(
    @get:JvmName("action")
    public val action: String,
    @get:JvmName("targetUserId")
    public val targetUserId: Int
)
