package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class ArticleListResponse(
    val ok: Boolean = false,
    val items: List<Article> = emptyList(),
    val pinnedItems: List<Article> = emptyList(),
    val hasMore: Boolean = false,
    val nextBeforeId: Int? = null,
    val collapsedDefault: Boolean = true,
    val message: String? = null
) {
    // Pinned items first, then the rest; each id only once
    val uniqueItems: List<Article>
        get() {
            // distinctBy keeps the first occurrence, so a pinned copy wins over an item with the
            // same id.
            val combined = pinnedItems + items
            return combined.distinctBy { it.id }
        }

    public companion object {
        /** One slot per property; the article lists (slots 1 and 2) share one serializer, built on first use. */
        public val childSerializers: Array<Lazy<KSerializer<List<Article>>>?> =
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Article.serializer()) }.let { arrayOf(null, it, it, null, null, null, null) }
    }
}
