package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * Only action and momentId are required; every other field defaults to null.
 */
@Serializable
data class MomentActionRequest(
    val action: String,
    val momentId: Int,
    val content: String? = null,
    val mediaJson: List<String>? = null,
    val locationName: String? = null,
    val locationAddress: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
)
