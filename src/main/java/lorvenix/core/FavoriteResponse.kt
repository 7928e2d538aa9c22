package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so {} decodes to ok=false with null active and message.
 */
@Serializable
data class FavoriteResponse(
    val ok: Boolean = false,
    val active: Boolean? = null,
    val message: String? = null,
)
