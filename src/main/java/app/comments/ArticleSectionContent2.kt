/*
 * Renders one article card inside an existing column, in one of two layouts chosen by variant.
 * Variant 0 gives the fuller card with the author name and review state; any other value gives a
 * compact card. Each layout builds a header row of avatar, text column and an optional 76 dp
 * image, then a summary of up to three lines and a line of read, like and comment counts. Colors
 * and text styles are read once at the start from two shared holders and reused by both layouts.
 */
package app.comments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.profile2.ImageLoader
import app.util.AvatarImage
import s1.l5_2
import s1.v0_2
import lorvenix.core.Article
import lorvenix.core.PrivacyMapper

/**
 * Declared on ColumnScope so that the header row, summary and counts stack directly in the
 * caller's column; the function adds no column of its own.
 */
@Composable
fun ColumnScope.ArticleSectionContent2(
    article: Article,
    variant: Int,
) {
    val colors = v0_2.a.current
    val appState = l5_2.a.current
    // Only 0 selects the full layout; every other value, negatives included, falls into the
    // compact one.
    when (variant) {
        0 -> {
            Row(
                modifier = androidx.compose.ui.Modifier.padding(14.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AvatarImage(
                    avatarUrl = article.authorAvatarUrl,
                    size = 42.dp,
                )
                Column(
                    modifier = androidx.compose.ui.Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Blank titles, whitespace-only ones included, are replaced by a fixed
                    // placeholder, and long titles are cut to two lines.
                    Text(text = if (article.title.isBlank()) "无标题文章" else article.title.toString(), maxLines = 2, style = appState.h)
                    // The nickname may be null; null and blank both fall back to a fixed default
                    // user label.
                    Text(text = if (article.authorNickname.isNullOrBlank()) "LorveNix 用户" else article.authorNickname.toString(), color = colors.s, style = appState.n)
                    Text(text = PrivacyMapper.visibilityLabel(article.visibleScope).toString(), color = colors.a, style = appState.o)
                    // Any status other than published adds a review line. A rejected moderation
                    // status gets its own label, and every other moderation value, null included,
                    // shows the pending label.
                    if (article.status != "published") {
                        Text(text = if (article.moderationStatus == "rejected") "审核未通过" else "待审核", color = colors.s, style = appState.o)
                    }
                }
                // The first image attachment wins; the cover is only shown without one.
                val firstMedia = article.media.firstOrNull { it.mediaType == "image" }
                // The thumbnail URL is preferred, and the full file URL is used when it is null.
                // Here a cover URL that is set but blank still reaches the loader.
                if (firstMedia != null) {
                    ImageLoader(
                        imageUrl = (firstMedia.thumbnailUrl ?: firstMedia.fileUrl),
                        contentDescription = null,
                        modifier = androidx.compose.ui.Modifier.size(76.dp)
                    )
                } else if (article.coverUrl != null) {
                    ImageLoader(
                        imageUrl = article.coverUrl.toString(),
                        contentDescription = null,
                        modifier = androidx.compose.ui.Modifier.size(76.dp)
                    )
                }
            }
            // A null or blank summary falls back to the article's preview text; either way at most
            // three lines are shown.
            Text(
                text = if (article.summary.isNullOrBlank()) article.getPreviewText() else article.summary.toString(),
                modifier = androidx.compose.ui.Modifier.padding(horizontal = 14.dp, vertical = 4.dp),
                maxLines = 3
            )
            // The counts fill a fixed template; for example, 120 reads, 8 likes and 3 comments
            // give those three numbers after their labels, joined by middle dots.
            Text(
                text = "阅读 ${article.readCount} · 点赞 ${article.likeCount} · 评论 ${article.commentCount}",
                modifier = androidx.compose.ui.Modifier.padding(14.dp),
                color = v0_2.a.current.s,
                style = appState.o
            )
        }
        else -> {
            Row(
                modifier = androidx.compose.ui.Modifier.fillMaxWidth().padding(14.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AvatarImage(
                    avatarUrl = article.authorAvatarUrl,
                    size = 42.dp,
                )
                Column(
                    modifier = androidx.compose.ui.Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(text = if (article.title.isBlank()) "无标题文章" else article.title.toString(), maxLines = 2, style = appState.h)
                    Text(text = PrivacyMapper.visibilityLabel(article.visibleScope).toString(), color = colors.a, style = appState.o)
                }
                val firstMedia = article.media.firstOrNull { it.mediaType == "image" }
                // This uses the same image choice as the full layout, except that a blank cover is
                // skipped as well as a missing one, so the row can end with no image.
                if (firstMedia != null) {
                    ImageLoader(
                        imageUrl = (firstMedia.thumbnailUrl ?: firstMedia.fileUrl),
                        contentDescription = null,
                        modifier = androidx.compose.ui.Modifier.size(76.dp)
                    )
                } else if (!article.coverUrl.isNullOrBlank()) {
                    ImageLoader(
                        imageUrl = article.coverUrl.toString(),
                        contentDescription = null,
                        modifier = androidx.compose.ui.Modifier.size(76.dp)
                    )
                }
            }
            Text(
                text = if (article.summary.isNullOrBlank()) article.getPreviewText() else article.summary.toString(),
                modifier = androidx.compose.ui.Modifier.padding(horizontal = 14.dp, vertical = 4.dp),
                maxLines = 3
            )
            Text(
                text = "阅读 ${article.readCount} · 点赞 ${article.likeCount} · 评论 ${article.commentCount}",
                modifier = androidx.compose.ui.Modifier.padding(14.dp),
                color = v0_2.a.current.s,
                style = appState.o
            )
        }
    }
}
