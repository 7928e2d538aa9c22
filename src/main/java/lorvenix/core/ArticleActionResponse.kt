/*
 * Article action reply whose fields all have defaults, so sparse JSON still decodes with absent
 * counts and ids left null.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArticleActionResponse(
    val ok: Boolean = false,
    val active: Boolean? = null,
    @SerialName("like_count") val likeCount: Int? = null,
    @SerialName("comment_count") val commentCount: Int? = null,
    @SerialName("comment_id") val commentId: Int? = null,
    val message: String? = null,
)
