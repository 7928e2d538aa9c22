package app.auth

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import lorvenix.core.MainApi
import lorvenix.core.SessionManager

/**
 * The version counter lets running coroutines detect that a newer request or a reset superseded
 * them.
 */
internal class AuthViewModel(
    val api: MainApi,
    val session: SessionManager
) : ViewModel() {
    val state = MutableStateFlow(AuthState())
    val uiState: StateFlow<AuthState> = state.asStateFlow()
    var job: Job? = null
    var version = 0L

    override fun onCleared() = cancelJob()

    private fun cancelJob() {
        // Bumped before cancelling, so a coroutine not yet cancelled still fails its version
        // check.
        version += 1
        job?.cancel()
        job = null
    }

    fun setMode(mode: AuthMode) {
        // The email is the only form field kept across mode changes.
        cancelJob()
        state.value = state.value.copy(
            mode = mode,
            password = "",
            nickname = "",
            code = "",
            codeMode = mode != AuthMode.LOGIN,
            codeSent = false,
            codeCooldownSeconds = 0,
            agreed = false,
            loading = false,
            error = null
        )
    }

    fun toggleCodeMode() {
        cancelJob()
        state.value = state.value.copy(
            code = "",
            codeMode = !state.value.codeMode,
            codeSent = false,
            codeCooldownSeconds = 0,
            loading = false,
            error = null
        )
    }

}
