/*
 * Carries a nearby-preferences reply, encoded through NearbyPreferencesResponseSerializer, with
 * every field defaulted.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = NearbyPreferencesResponseSerializer::class)
data class NearbyPreferencesResponse(
    val ok: Boolean = false,
    val preferences: NearbyPreferences? = null,
    val message: String? = null,
    val code: String? = null,
)
