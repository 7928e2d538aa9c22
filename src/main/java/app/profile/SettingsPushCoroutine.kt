/*
 * Passes the uiMode and themeStyle of the snapshot currently held in settingsState to the syncer's
 * persistAppearance; settingsState itself is not changed.
 */
package app.profile

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import lorvenix.core.SessionManager
import lorvenix.core.UserPreferencesSnapshot

class SettingsPushCoroutine(
    private val syncer: SessionManager,
    private val settingsState: MutableState<UserPreferencesSnapshot>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val snapshot = settingsState.value
        syncer.persistAppearance(snapshot.uiMode, snapshot.themeStyle)
    }
}
