package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import java.util.regex.Pattern

/**
 * Every field except id has a default.
 */
@Serializable
data class Article(
    val id: Int,
    val authorId: Int = 0,
    val groupId: Int? = null,
    val title: String = "",
    val summary: String? = null,
    val bodyHtml: String? = null,
    val bodyText: String? = null,
    val visibleScope: String = "public",
    val status: String? = null,
    val moderationStatus: String? = null,
    val readCount: Int = 0,
    val likeCount: Int = 0,
    val commentCount: Int = 0,
    val shareCount: Int = 0,
    val publishedAt: String? = null,
    val createdAt: String? = null,
    val authorNickname: String? = null,
    val authorAvatarUrl: String? = null,
    val coverUrl: String? = null,
    val media: List<ArticleMedia> = emptyList(),
    val isLiked: Boolean = false,
    val isFavorited: Boolean = false,
    val favoriteCount: Int = 0
) {
    /** Body text, else summary, else the HTML body with its tags stripped. */
    fun getPreviewText(): String {
        // A blank bodyText is skipped in favour of summary, and a null summary becomes "".
        val plain = if (!bodyText.isNullOrBlank()) bodyText!! else summary ?: ""
        // A blank summary also falls through to the HTML body.
        if (!plain.isBlank()) return plain
        val html = bodyHtml ?: ""
        // The pattern is compiled again on every call.
        val pattern = Pattern.compile("<[^>]*>")
        // Tags become spaces so words on either side don't merge: "<p>a</p><p>b</p>" gives "a  b"
        // after trim. Inner runs of spaces and entities such as &amp; are left as they are.
        val stripped = pattern.matcher(html).replaceAll(" ")
        return stripped.trim()
    }

    public companion object {
        /** One slot per property; the list serializers (slot 19) are built on first use. */
        public val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null,
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ArticleMedia.serializer()) },
            null, null, null,
        )
    }
}
