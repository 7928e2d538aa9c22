package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * Consents may arrive under consents, items or data. Any list that is absent becomes empty.
 */
@Serializable
data class OAuthConsentListResponse(
    val ok: Boolean = false,
    val consents: List<OAuthConsentInfo> = emptyList(),
    val items: List<OAuthConsentInfo> = emptyList(),
    val data: List<OAuthConsentInfo> = emptyList(),
    val message: String? = null,
)
