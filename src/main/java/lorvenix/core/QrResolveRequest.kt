/*
 * Serializable QR request carrying a required payload and an optional signature.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class QrResolveRequest(
    val payload: String,
    val signature: String? = null,
)
