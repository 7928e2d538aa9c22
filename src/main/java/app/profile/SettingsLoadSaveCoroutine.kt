/*
 * Loads or saves the user's preferences through the repository as a coroutine body, depending on
 * the mode fixed at construction. The call runs inside runCatching. Its outcome is written to
 * settingsState, or a text to errorMessage. An accepted reply then has its uiMode and themeStyle
 * passed to the syncer. savingState is set false as the last step in either mode.
 */
package app.profile

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import lorvenix.core.MainApi
import lorvenix.core.SessionManager
import lorvenix.core.UserPreferencesRequest
import lorvenix.core.UserPreferencesSnapshot

class SettingsLoadSaveCoroutine(
    private val repository: MainApi,
    private val settingsState: MutableState<UserPreferencesSnapshot>,
    private val errorMessage: MutableState<String>,
    private val syncer: SessionManager,
    private val savingState: MutableState<Boolean>,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {

    // Mode 0 loads the preferences, any other mode saves them; an accepted result then has its theme mode and colour kept locally.
    override suspend fun invoke(scope: CoroutineScope) {
        if (mode == 0) {
            // runCatching catches any Throwable from the fetch, so a failed call still reaches the
            // final line.
            val outcome = runCatching {
                repository.fetchUserPreferences()
            }
            val result = outcome.getOrNull()
            // A fetch that returns null without throwing changes neither state.
            if (result != null) {
                if (result.ok) {
                    // An accepted reply with no snapshot resets the settings to a default
                    // snapshot.
                    settingsState.value = result.snapshot ?: UserPreferencesSnapshot()
                } else {
                    errorMessage.value = result.message ?: "偏好读取失败"
                }
            }
            outcome.exceptionOrNull()?.let { error ->
                errorMessage.value = error.message ?: "偏好读取失败"
            }
            // Uses the same default as above, so the persisted appearance matches what was just
            // stored.
            if (result?.ok == true) {
                val snapshot = result.snapshot ?: UserPreferencesSnapshot()
                syncer.persistAppearance(snapshot.uiMode, snapshot.themeStyle)
            }
        } else {
            val outcome = runCatching {
                // The request copies the current snapshot field by field, read once before the
                // call.
                val state = settingsState.value
                val request = UserPreferencesRequest(
                    state.uiMode, state.themeStyle, state.language, state.icloudSync, state.ringtoneSync,
                    state.mentionSound, state.messageSound, state.ringtoneName, state.callRingtoneName, state.callSound,
                    state.discoveryEnabled, state.nearbyRecommendationEnabled, state.videoRecommendationEnabled,
                    state.sensitiveContentFilter, state.updatedAt
                )
                repository.saveUserPreferences(request)
            }
            val result = outcome.getOrNull()
            if (result != null) {
                if (result.ok) {
                    // An accepted reply with no snapshot keeps the local values, unlike loading,
                    // which resets to the default.
                    settingsState.value = result.snapshot ?: settingsState.value
                    // errorMessage is written on success too, not only on failure.
                    errorMessage.value = "偏好已同步"
                } else {
                    errorMessage.value = result.message ?: "保存失败"
                }
            }
            outcome.exceptionOrNull()?.let { error ->
                errorMessage.value = error.message ?: "保存失败"
            }
            if (result?.ok == true) {
                // settingsState already holds this snapshot, so the theme kept locally matches what is
                // shown.
                val snapshot = result.snapshot ?: settingsState.value
                syncer.persistAppearance(snapshot.uiMode, snapshot.themeStyle)
            }
        }
        savingState.value = false
    }
}
