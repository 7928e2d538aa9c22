/*
 * A single required client_id; decoding input without that key fails.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OAuthRevokeRequest(
    @SerialName("client_id") val clientId: String
)
