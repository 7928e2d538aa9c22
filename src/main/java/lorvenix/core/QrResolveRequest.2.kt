package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * payload has no default and must be present. signature may be omitted.
 */
@Serializable
data class QrResolveRequest(
    val payload: String,
    val signature: String? = null,
)
