/*
 * An immutable snapshot of the auth form. Every change is made with copy, and the defaults
 * describe an empty login form with no code sent.
 */
package app.auth

internal data class AuthState(
    val mode: AuthMode = AuthMode.LOGIN,
    val email: String = "",
    val password: String = "",
    val nickname: String = "",
    val code: String = "",
    val codeMode: Boolean = false,
    val codeSent: Boolean = false,
    val codeCooldownSeconds: Int = 0,
    val agreed: Boolean = false,
    val loading: Boolean = false,
    val error: String? = null
)
