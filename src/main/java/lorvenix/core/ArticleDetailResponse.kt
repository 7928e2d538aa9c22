/*
 * Serializable holder of an ok flag, an optional Article and a message.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
public data class ArticleDetailResponse(
    public val ok: Boolean = false,
    public val item: Article? = null,
    public val message: String? = null,
  )
