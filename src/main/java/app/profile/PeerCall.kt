/*
 * Applies a visibility choice given as a string: kind 0 maps it onto the profile visibility, and
 * any other kind onto the like visibility. The new value is written into settingsState first. A
 * SettingsPushCoroutine is then built with the session and the same holder, and passed to
 * qe.b0_2.x along with scope.
 */
package app.profile

import lorvenix.core.PrivacyMapper
import lorvenix.core.SessionManager
import lorvenix.core.UserPreferencesSnapshot

class PeerCall(
    val scope: kotlinx.coroutines.CoroutineScope,
    val settingsState: androidx.compose.runtime.MutableState<UserPreferencesSnapshot>,
    val session: SessionManager,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(visibility: String) {
        when (kind) {
            0 -> {
                val state = settingsState
                // copy keeps every other preference unchanged, and the assignment is synchronous,
                // so the holder already carries the new field when the push object is created.
                state.value = state.value.copy(
                    privacy_profile_visibility = PrivacyMapper.profileVisibilityOf(visibility)
                )
                val push = SettingsPushCoroutine(session, state, null, 0)
                qe.b0_2.x(scope, null, null, push, 3)
            }
            else -> {
                val state = settingsState
                state.value = state.value.copy(
                    privacy_like_visibility = PrivacyMapper.likeVisibilityOf(visibility)
                )
                val push = SettingsPushCoroutine(session, state, null, 1)
                qe.b0_2.x(scope, null, null, push, 3)
            }
        }
    }
}
