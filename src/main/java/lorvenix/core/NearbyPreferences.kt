/*
 * Holds nearby settings with defaults of off, gender "all", a 10 km radius and hidden location
 * precision; it is serialized through NearbyPreferencesSerializer instead of plugin-generated
 * code.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = NearbyPreferencesSerializer::class)
data class NearbyPreferences(
    val nearbyEnabled: Boolean = false,
    val nearbyGender: String = "all",
    val nearbyMinAge: Int? = null,
    val nearbyMaxAge: Int? = null,
    val nearbyRadiusKm: Double = 10.0,
    val onlineOnly: Boolean = false,
    val locationPrecision: String = "hidden",
    val updatedAt: String? = null,
)
