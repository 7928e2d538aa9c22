package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * All defaults, so a missing items key yields an empty list.
 */
@Serializable
data class GroupJoinRequestResponse(val ok: Boolean = false, val items: List<GroupJoinRequest> = emptyList(), val message: String? = null, val code: String? = null)
