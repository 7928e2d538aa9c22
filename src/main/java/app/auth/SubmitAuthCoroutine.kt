/*
 * Runs one sign-in, registration or password-reset call for the captured snapshot and writes the
 * outcome into the view model's state. Results count only while current still equals the view
 * model's version. Login success stores the session and then navigates.
 */
package app.auth

import lorvenix.core.EmailLoginRequest
import lorvenix.core.LoginRequest
import lorvenix.core.LoginResponse
import lorvenix.core.RegisterRequest
import lorvenix.core.ResetPasswordRequest

internal suspend fun submitAuth(viewModelRef: AuthViewModel, snapshot: AuthState, current: Long, navigateHome: () -> Unit) {
    val state = viewModelRef.state
    val mainApi = viewModelRef.api
    val sessionManager = viewModelRef.session
    // Starts from the snapshot rather than the live state, so the submitted inputs and the loading
    // flag appear together.
    state.value = snapshot.copy(loading = true, error = null)
    // Network and parsing failures become a failed Result instead of escaping the coroutine.
    val response = runCatching {
            when (snapshot.mode) {
                AuthMode.LOGIN -> if (snapshot.codeMode) {
                        mainApi.loginWithToken(EmailLoginRequest(snapshot.email, snapshot.code, sessionManager.deviceId))
                    } else {
                        mainApi.login(LoginRequest(username = snapshot.email, email = snapshot.email, password = snapshot.password, deviceId = sessionManager.deviceId))
                    }
                AuthMode.RESET -> {
                    val result = mainApi.resetPassword(ResetPasswordRequest(snapshot.email, snapshot.code, snapshot.password, sessionManager.deviceId))
                    // Converts the reset result into the login response shape, so one result path
                    // can handle every mode.
                    LoginResponse(ok = result.ok, message = result.message)
                }

                else -> mainApi.register(RegisterRequest(snapshot.email, snapshot.code, snapshot.password, snapshot.nickname, sessionManager.deviceId))
            }
        }
    response.exceptionOrNull()?.let {
        // A failure from a superseded request leaves the state alone.
        if (current == viewModelRef.version) {
            state.value = state.value.copy(loading = false, error = it.message ?: "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25")
        }
        return
    }
    val result = response.getOrThrow()
    // Results of a superseded request are dropped.
    if (current != viewModelRef.version) return
    if (snapshot.mode == AuthMode.RESET && result.ok) {
        // A successful reset returns to a fresh login form and keeps only the email.
        state.value = AuthState(email = snapshot.email)
        return
    }
    // Uses the first non-null of the three token locations, in this order.
    val token = result.accessToken ?: result.token ?: result.tokens?.accessToken
    if (!result.ok || token.isNullOrBlank()) {
        state.value = state.value.copy(loading = false, error = result.message ?: "\u767b\u5f55\u5931\u8d25")
        return
    }
    sessionManager.storeLogin(result)
    // Called only after storeLogin, so home opens with the session already saved.
    navigateHome()
}
