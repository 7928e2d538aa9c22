package app.auth

/** What the sign-in screen is doing: password or code login, registration, or a password reset. */
enum class AuthMode {
    LOGIN,
    REGISTER,
    RESET,
}
