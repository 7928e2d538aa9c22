/*
 * Carries the result of a follow request, with follow state and follower count;
 * FollowResponseSerializer handles its encoding.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = FollowResponseSerializer::class)
data class FollowResponse(
    val ok: Boolean = false,
    val following: Boolean = false,
    val followerCount: Int = 0,
    val message: String? = null,
    val code: String? = null
) {
    companion object
}
