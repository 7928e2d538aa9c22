package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so an empty object decodes to ok false.
 */
@Serializable
data class GroupActivityResponse(val ok: Boolean = false, val items: List<GroupActivityItem> = emptyList(), val groups: List<GroupActivitySource> = emptyList(), val unreadCount: Int = 0, val hasMore: Boolean = false, val nextCursor: String? = null, val message: String? = null)
