package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields have defaults, so a body carrying only ok and message still decodes, with an empty
 * items list.
 */
@Serializable
data class FriendRequestHistoryResponse(
    val ok: Boolean = false,
    val items: List<FriendRequestHistoryItem> = emptyList(),
    @SerialName("has_more")
    val hasMore: Boolean = false,
    @SerialName("next_before_id")
    val nextBeforeId: Int? = null,
    val message: String? = null,
)
