/*
 * Carries the result of a moment action, with optional active state, counts, comment id and
 * message, encoded through MomentActionResponseSerializer.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = MomentActionResponseSerializer::class)
data class MomentActionResponse(
    val ok: Boolean = false,
    val active: Boolean? = null,
    val likeCount: Int? = null,
    val commentCount: Int? = null,
    val commentId: Int? = null,
    val message: String? = null
) {
    companion object
}
