/*
 * Holds a login result (token fields, user, status and error details), encoded by the class's own
 * default serializer; every property has a default, so absent keys are allowed.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class LoginResponse(
    val ok: Boolean = false,
    val token: String? = null,
    val accessToken: String? = null,
    val tokens: TokenSet? = null,
    val user: User? = null,
    val message: String? = null,
    val code: String? = null,
    val status: String? = null,
    val conversationId: Int? = null
) {
    companion object
}
