/*
 * Carries a nearby preferences update in which only nearbyEnabled must be given; the other six
 * parameters have defaults, and encoding uses the serializer named in the annotation.
 */
package lorvenix.core

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = NearbyPreferencesRequestSerializer::class)
data class NearbyPreferencesRequest @OptIn(ExperimentalSerializationApi::class) constructor(
    @SerialName("mode")
    val mode: String = "update_preferences",
    @SerialName("nearby_enabled")
    val nearbyEnabled: Boolean,
    @EncodeDefault
    @SerialName("nearby_gender")
    val nearbyGender: String = "all",
    @SerialName("nearby_min_age")
    val nearbyMinAge: Int? = null,
    @SerialName("nearby_max_age")
    val nearbyMaxAge: Int? = null,
    @EncodeDefault
    @SerialName("nearby_radius_km")
    val nearbyRadiusKm: Double = 10.0,
    @EncodeDefault
    @SerialName("online_only")
    val onlineOnly: Boolean = false
)
