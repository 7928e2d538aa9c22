/*
 * Consent list reply whose consents may come under consents, items or data; every field has a
 * default.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class OAuthConsentListResponse(
    val ok: Boolean = false,
    val consents: List<OAuthConsent> = emptyList(),
    val items: List<OAuthConsent> = emptyList(),
    val data: List<OAuthConsent> = emptyList(),
    val message: String? = null,
)
