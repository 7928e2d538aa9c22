/*
 * Holds one OAuth client consent: client and app identity, partner and status strings, two scope
 * lists and three timestamp strings, all with defaults. OAuthConsentSerializer builds it through
 * the bitmask constructor. In that constructor, clientId, appName, scope and scopes fall back to
 * their defaults when bits 1, 2, 128 or 256 are clear, while the nullable strings pass through as
 * given. For example, seen = 3 keeps clientId and appName but leaves scope empty even if a list
 * was passed.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@Serializable(with = OAuthConsentSerializer::class)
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
) {
    /** The serializer's form: bit i of [seen] tells that element i was read; the others keep their defaults. */
    constructor(
        seen: Int, clientId: String?, appName: String?, partnerName: String?, appLogoUrl: String?, environment: String?,
        clientStatus: String?, partnerStatus: String?, scope: List<String>?, scopes: List<String>?, createdAt: String?,
        grantedAt: String?, lastUsedAt: String?,
    ) : this(
        clientId.takeIf { seen and 1 != 0 } ?: "", appName.takeIf { seen and 2 != 0 } ?: "", partnerName, appLogoUrl,
        environment, clientStatus, partnerStatus, scope.takeIf { seen and 128 != 0 } ?: emptyList(),
        scopes.takeIf { seen and 256 != 0 } ?: emptyList(), createdAt, grantedAt, lastUsedAt,
    )

    /**
     * Each slot holds its own lazy, so a serializer is created only when its index is first used.
     */
    companion object {
        /** The element serializers, in element order; scope (7) and scopes (8) are lists of strings. */
        val childSerializers: Array<Lazy<KSerializer<*>>> = Array(12) { index ->
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) {
                // Only indices 7 and 8 get list serializers. Every other index, including the
                // non-null clientId (0) and appName (1), gets a nullable string serializer.
                if (index == 7 || index == 8) ListSerializer(String.serializer()) else String.serializer().nullable
            }
        }
    }
}
