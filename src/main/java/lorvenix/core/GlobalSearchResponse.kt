package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty object decodes to ok = false, empty lists and resultCount
 * 0.
 */
@Serializable
data class GlobalSearchResponse(
    val ok: Boolean = false,
    val users: List<User> = emptyList(),
    val friends: List<User> = emptyList(),
    val groups: List<GlobalSearchGroup> = emptyList(),
    val messages: List<GlobalSearchMessage> = emptyList(),
    val resultCount: Int = 0,
    val message: String? = null
) {
    companion object
}
