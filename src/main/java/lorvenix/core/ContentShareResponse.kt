package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty object decodes to ok = false.
 */
@Serializable
data class ContentShareResponse(
    val ok: Boolean = false,
    val shareCount: Int? = null,
    val message: String? = null
)
