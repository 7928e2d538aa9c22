/*
 * Serializable record whose properties all have defaults, so a decoded object may omit any of
 * them.
 */
package lorvenix.core

@kotlinx.serialization.Serializable
data class ArticleMedia(
    val id: Int = 0,
    val articleId: Int? = null,
    val fileId: Int? = null,
    val mediaType: String = "file",
    val fileUrl: String = "",
    val thumbnailUrl: String? = null,
    val sortOrder: Int = 0
) {
    companion object
}
