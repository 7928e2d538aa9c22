/*
 * Serializable article comment; only id is required, other missing keys decode to zero, empty text
 * or null.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class ArticleComment(
    val id: Int,
    val articleId: Int = 0,
    val userId: Int = 0,
    val content: String = "",
    val parentId: Int? = null,
    val nickname: String? = null,
    val username: String? = null,
    val avatarUrl: String? = null,
    val createdAt: String? = null,
)
