/*
 * Holds one page of article comments with a total, a hasMore flag, an optional nextBeforeId and a
 * message; every property has a default, so input lacking any field still decodes.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
public data class ArticleCommentPageResponse(
  public val ok: Boolean = false,
  public val items: List<ArticleComment> = emptyList(),
  public val total: Int = 0,
  public val hasMore: Boolean = false,
  public val nextBeforeId: Int? = null,
  public val message: String? = null,
) {
    /**
     * PUBLICATION mode may let racing threads each build the list serializer, but every reader
     * then gets the first value stored.
     */
    public companion object {
        /** One slot per property; the list serializers (slot 1) are built on first use. */
        public val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ArticleComment.serializer()) },
            null, null, null, null,
        )
    }
}
