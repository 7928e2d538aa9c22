package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * users, items and data all default to empty, so any of these keys the reply omits decodes as an
 * empty list.
 */
@Serializable
data class NearbyResponse(
    val ok: Boolean = false,
    val users: List<NearbyUser> = emptyList(),
    val items: List<NearbyUser> = emptyList(),
    val data: List<NearbyUser> = emptyList(),
    val groups: List<NearbyGroup> = emptyList(),
    @SerialName("result_count") val resultCount: Int = 0,
    @SerialName("group_result_count") val groupResultCount: Int = 0,
    @SerialName("radius_km") val radiusKm: Double? = null,
    val message: String? = null,
    val code: String? = null,
)
