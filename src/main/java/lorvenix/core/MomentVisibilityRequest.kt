/*
 * Request body that sets a moment's visible scope, with action defaulting to set_scope.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = MomentVisibilityRequestSerializer::class)
data class MomentVisibilityRequest(
    val action: String = "set_scope",
    val momentId: Int,
    val visibleScope: String
)
