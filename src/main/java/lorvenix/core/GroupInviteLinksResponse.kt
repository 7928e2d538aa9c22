package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * items and data both default to empty lists, so either key may be absent.
 */
@Serializable
data class GroupInviteLinksResponse(
    val ok: Boolean = false,
    val items: List<GroupInviteLink> = emptyList(),
    val data: List<GroupInviteLink> = emptyList(),
    val message: String? = null,
    val code: String? = null
)
