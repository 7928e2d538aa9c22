package app.auth

import kotlinx.coroutines.delay

// Counts the resend cooldown down from 59 to 0, once per second, while the request is still current.
internal suspend fun cooldownTimer(current: Long, viewModelRef: AuthViewModel, snapshot: AuthState) {
    repeat(60) { index ->
        delay(1000L)
        // A bumped version means this request was cancelled or superseded, so the timer stops
        // without writing state.
        if (current != viewModelRef.version) {
            viewModelRef.job = null
            return
        }
        val state = viewModelRef.state
        // Changing the email or mode abandons the cooldown.
        if (state.value.email != snapshot.email || state.value.mode != snapshot.mode) {
            state.value = state.value.copy(codeCooldownSeconds = 0)
            viewModelRef.job = null
            return
        }
        // After the first second index is 0, so 59 shows; the last tick writes 0.
        state.value = state.value.copy(codeCooldownSeconds = 59 - index)
    }
    viewModelRef.job = null
}
