package app.profile2

import android.content.Context
import android.location.LocationManager
import lorvenix.core.MainApi
import lorvenix.core.NearbyGroup
import lorvenix.core.NearbyPreferences
import lorvenix.core.NearbyPreferencesRequest
import lorvenix.core.NearbyRequest
import lorvenix.core.NearbyUser

// The nearby calls under the names NearbyScreen and NearbyStatusCard use (nearby_people.php).

/** What one nearby search found, and where from. */
data class NearbyResult(
    val users: List<NearbyUser>,
    val items: List<NearbyGroup>,
    val location: Pair<Double, Double>?,
)

suspend fun MainApi.getNearbyPreferences(): Result<NearbyPreferences> = runCatching {
    val response = fetchNearbyPreferences("preferences")
    response.preferences ?: error(response.message ?: "\u9644\u8fd1\u7684\u4eba\u8bbe\u7f6e\u52a0\u8f7d\u5931\u8d25")
}

/** Saves the discoverability and filters; the ages come as typed, and what is not a number is left unset. */
suspend fun MainApi.updateNearbyPreferences(
    nearbyEnabled: Boolean,
    nearbyGender: String,
    nearbyMinAge: String?,
    nearbyMaxAge: String?,
    nearbyRadiusKm: Double,
    onlineOnly: Boolean,
): Result<NearbyPreferences> = runCatching {
    val response = updateNearbyPreferences(
        NearbyPreferencesRequest(
            nearbyEnabled = nearbyEnabled,
            nearbyGender = nearbyGender,
            nearbyMinAge = nearbyMinAge?.toIntOrNull(),
            nearbyMaxAge = nearbyMaxAge?.toIntOrNull(),
            nearbyRadiusKm = nearbyRadiusKm,
            onlineOnly = onlineOnly,
        )
    )
    val saved = response.preferences
    if (!response.ok || saved == null) error(response.message ?: "\u4fdd\u5b58\u5931\u8d25")
    saved
}

/** Searches around the newest last known location of any enabled provider, with the filters of [prefs]. */
suspend fun MainApi.getNearby(context: Context, prefs: NearbyPreferences): Result<NearbyResult> = runCatching {
    val manager = context.getSystemService(LocationManager::class.java)
    val fix = manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        ?: error("\u6682\u65f6\u65e0\u6cd5\u8bfb\u53d6\u5b9a\u4f4d\uff0c\u8bf7\u6253\u5f00\u7cfb\u7edf\u5b9a\u4f4d\u670d\u52a1")
    val response = searchNearby(
        NearbyRequest(
            latitude = fix.latitude,
            longitude = fix.longitude,
            radiusKm = prefs.nearbyRadiusKm,
            gender = prefs.nearbyGender,
            minAge = prefs.nearbyMinAge,
            maxAge = prefs.nearbyMaxAge,
            onlineOnly = prefs.onlineOnly,
        )
    )
    if (!response.ok) error(response.message ?: "\u9644\u8fd1\u7684\u4eba\u52a0\u8f7d\u5931\u8d25")
    NearbyResult(response.users + response.items + response.data, response.groups, fix.latitude to fix.longitude)
}
