/*
 * Keeps the auth form in a state flow and replaces it on each edit. requestCode and submit start
 * background work through helpers, and those helpers write back to the same flow. version is a
 * generation counter that cancelJob raises. Work compares the value it captured against it, so
 * stale results are dropped.
 */
package app.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ForwardCallbacks
import app.profile.CodeSendTask
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import lorvenix.core.MainApi
import lorvenix.core.SessionManager

internal class AuthViewModel(
    val api: MainApi,
    val session: SessionManager
) : ViewModel() {
    /**
     * Writable and public, because helpers such as submitAuth and cooldownTimer update it
     * directly.
     */
    val state = MutableStateFlow(AuthState())
    val uiState: StateFlow<AuthState> = state.asStateFlow()
    /**
     * Set to the running code-send coroutine, and cleared by cancelJob or by the work itself when
     * it ends.
     */
    var job: Job? = null
    var version = 0L

    override fun onCleared() = cancelJob()

    private fun cancelJob() {
        // Raised before cancelling, so a coroutine that resumes without hitting a cancellation
        // point still sees that it is stale.
        version += 1
        job?.cancel()
        job = null
    }

    fun setMode(mode: AuthMode) {
        cancelJob()
        // Register and reset both need an email code, so only LOGIN starts in password mode. The
        // email is kept across modes, but every other input is cleared.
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

    /**
     * Also cancels any pending code request, and resets the cooldown so the new mode starts with
     * no code sent.
     */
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

    fun updateEmail(value: String) {
        state.value = state.value.copy(email = value)
    }

    fun updatePassword(value: String) {
        state.value = state.value.copy(password = value)
    }

    fun updateNickname(value: String) {
        state.value = state.value.copy(nickname = value)
    }

    fun updateCode(value: String) {
        state.value = state.value.copy(code = value)
    }

    fun updateAgreed(value: Boolean) {
        state.value = state.value.copy(agreed = value)
    }

    /** Sends the email code for the current mode; a newer request or a reset supersedes it. */
    fun requestCode() {
        cancelJob()
        // Passes the current version and an immutable snapshot of the state, so edits made after
        // this call cannot change the request.
        job = viewModelScope.launch(block = CodeSendTask(version, state.value, this))
    }

    /** Checks the form and, when it passes, signs in, registers or resets the password. */
    fun submit(onSuccess: () -> Unit) {
        ForwardCallbacks(13, this, onSuccess).invoke()
    }
}
