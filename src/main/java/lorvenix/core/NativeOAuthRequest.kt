/*
 * Parameters for an OAuth authorization request using PKCE. clientId, redirectUri, state and
 * codeChallenge must be supplied, and the other fields default to a code flow with S256.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = NativeOAuthRequestSerializer::class)
data class NativeOAuthRequest(
    val action: String = "prepare",
    val clientId: String,
    val redirectUri: String,
    val responseType: String = "code",
    val scope: String = "openid profile email lorvenix_basic_profile",
    val state: String,
    val nonce: String = "",
    val codeChallenge: String,
    val codeChallengeMethod: String = "S256"
)
