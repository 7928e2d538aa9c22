package lorvenix.core

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Each construction without clientNonce draws a fresh random UUID, while copy() keeps the existing
 * one.
 */
@Serializable
data class MomentPublishRequest(
    val action: String = "create",
    val content: String,
    val channel: String = "friends",
    val momentType: String = "post",
    val visibleScope: String = "friends",
    val mediaJson: List<String>? = null,
    val locationName: String? = null,
    val locationAddress: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val clientNonce: String = UUID.randomUUID().toString(),
)
