package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so even an empty object decodes, giving ok=false and limit 16.
 */
@Serializable
public data class DiscoveryFeedResponse(
    public val ok: Boolean = false,
    public val items: List<DiscoveryFeedItem> = emptyList(),
    public val nextBeforeAt: String? = null,
    public val limit: Int = 16,
    public val message: String? = null
) {
    public companion object
}
