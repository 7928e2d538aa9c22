package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * Both scope and scopes default to empty lists, so an absent key never yields null.
 */
@Serializable
data class OAuthConsent(
    val clientId: String = "",
    val appName: String = "",
    val partnerName: String? = null,
    val appLogoUrl: String? = null,
    val environment: String? = null,
    val clientStatus: String? = null,
    val partnerStatus: String? = null,
    val scope: List<String> = emptyList(),
    val scopes: List<String> = emptyList(),
    val createdAt: String? = null,
    val grantedAt: String? = null,
    val lastUsedAt: String? = null
)
