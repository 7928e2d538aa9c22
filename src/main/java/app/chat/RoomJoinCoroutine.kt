package app.chat

// The nearby form's save (moved with RoomJoinCoroutine's moment upload to MomentMediaUpload.kt;
// its uncalled call and contacts functions to RoomJoinRest.kt).

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import lorvenix.core.MainApi
import lorvenix.core.NearbyPreferences
import lorvenix.core.NearbyPreferencesRequest
import lorvenix.core.NearbyPreferencesResponse

/**
 * Sends the form's current holder values to the server, then reports the outcome: onSaved on
 * success, errorHolder otherwise, with savingHolder cleared either way.
 */
internal suspend fun saveNearbyPreferences(
    api: MainApi,
    minAge: Int?,
    maxAge: Int?,
    visibleHolder: MutableState<Boolean>,
    genderHolder: MutableState<String>,
    distanceHolder: MutableFloatState,
    showDistanceHolder: MutableState<Boolean>,
    onSaved: (NearbyPreferences) -> Unit,
    errorHolder: MutableState<String?>,
    savingHolder: MutableState<Boolean>,
) {
    // runCatching turns a thrown network or parsing error into a failed Result, so the onFailure
    // branch handles it instead of the caller.
    val result = runCatching {
        api.saveNearbyPreferences(
            NearbyPreferencesRequest(
                nearbyEnabled = visibleHolder.value,
                nearbyGender = genderHolder.value,
                nearbyMinAge = minAge,
                nearbyMaxAge = maxAge,
                nearbyRadiusKm = distanceHolder.floatValue.toDouble(),
                onlineOnly = showDistanceHolder.value,
            )
        )
    }
    result.onSuccess { response ->
        if (response.success) {
            // When the reply carries no preferences, the values just sent are used instead, so a
            // slider at 5.0f is kept as a 5.0 km radius.
            val preferences = response.preferences ?: NearbyPreferences(
                visibleHolder.value,
                genderHolder.value,
                minAge,
                maxAge,
                distanceHolder.floatValue.toDouble(),
                showDistanceHolder.value,
            )
            onSaved(preferences)
        } else {
            // A rejected save shows the server's message, or a fixed fallback text when it has
            // none.
            errorHolder.value = response.message ?: "附近设置保存失败"
        }
    }
    result.onFailure { e ->
        errorHolder.value = e.message ?: "附近设置保存失败"
    }
    // Runs after both branches, so the saving state resets whether the request succeeded, was
    // rejected or threw.
    savingHolder.value = false
}

// The name under which saveNearbyPreferences calls MainApi's script and reads its reply.

/** nearby_people.php?mode=update_preferences */
internal suspend fun MainApi.saveNearbyPreferences(request: NearbyPreferencesRequest): NearbyPreferencesResponse =
    updateNearbyPreferences(request)

/**
 * Exposes the reply's ok flag as the success check used above.
 */
internal val NearbyPreferencesResponse.success: Boolean get() = ok
