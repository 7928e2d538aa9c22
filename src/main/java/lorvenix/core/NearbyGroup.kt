/*
 * Group entry with member count and optional distance, every property defaulted so it can be built
 * empty; NearbyGroupSerializer handles its encoding.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = NearbyGroupSerializer::class)
data class NearbyGroup(
    val id: Int = 0,
    val groupName: String? = null,
    val groupDescription: String? = null,
    val groupAvatarUrl: String? = null,
    val memberCount: Int = 0,
    val distanceKm: Double? = null
) {
    companion object
}
