package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * If items is missing it decodes as an empty list, and hasMore defaults to false.
 */
@Serializable
data class FavoriteListResponse(
    val ok: Boolean = false,
    val items: List<FavoriteItem> = emptyList(),
    val category: String? = null,
    val query: String? = null,
    val message: String? = null,
    val hasMore: Boolean = false,
    val nextCursor: String? = null
)
