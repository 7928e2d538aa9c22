/*
 * Generic list response in which every field has a default, so any subset of keys decodes; T sets
 * the element type of data, items and pinned_items.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListResponse<T>(
    val ok: Boolean = true,
    val data: List<T> = emptyList(),
    val items: List<T> = emptyList(),
    val message: String? = null,
    @SerialName("before_id") val beforeId: Int = 0,
    @SerialName("next_before_id") val nextBeforeId: Int = 0,
    val cursor: String? = null,
    @SerialName("has_more") val hasMore: Boolean? = null,
    @SerialName("pinned_items") val pinnedItems: List<T> = emptyList()
)
