package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * Only action lacks a default, so decoding fails when it is absent.
 */
@Serializable
data class ArticleActionRequest(
    val action: String,
    val articleId: Int = 0,
    val title: String? = null,
    val bodyHtml: String? = null,
    val content: String? = null,
    val visibleScope: String? = null,
    val groupId: Int? = null,
    val mediaJson: List<Map<String, kotlinx.serialization.json.JsonElement>>? = null,
    val clientNonce: String? = null,
    val parentId: Int? = null
)
