/*
 * Holds the parameters of a nearby query, serialized by NearbyRequestSerializer. Only latitude and
 * longitude lack defaults, and both age bounds default to null.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = NearbyRequestSerializer::class)
internal data class NearbyRequest(
	val mode: String = "list",
	val latitude: Double,
	val longitude: Double,
	val consented: Boolean = true,
	val radiusKm: Double = 10.0,
	val gender: String = "all",
	val minAge: Int? = null,
	val maxAge: Int? = null,
	val onlineOnly: Boolean = false,
	val source: String = "android",
)
