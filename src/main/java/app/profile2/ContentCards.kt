package app.profile2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import lorvenix.core.FavoriteItem

/** One piece of content as a card shows it: its kind (article, video, moment…), id and text. */
data class ContentItem(val sourceType: String, val sourceId: String, val title: String, val summary: String?, val createdAt: String?)

/** What a card offers beside opening its item. */
data class ContentMetaActions(val isFavorited: Boolean = false)

fun FavoriteItem.toContentItem() = ContentItem(sourceType, sourceId.toString(), title, summary, createdAt)

/** Tells favourites apart: the same source may be saved more than once under other favourite ids. */
fun favoriteKey(sourceType: String, sourceId: Int, favoriteId: String) = "$sourceType:$sourceId:$favoriteId"

/**
 * A card for an article, video or moment: a tap opens it through the callback of its kind (none
 * for other kinds); a favourited card offers to drop the favourite.
 */
@Composable
fun UnifiedContentCard(
    item: ContentItem,
    actions: ContentMetaActions,
    onOpenVideo: (String) -> Unit,
    onOpenArticle: (String) -> Unit,
    onOpenMoment: ((String) -> Unit)?,
    onToggleFavorite: (ContentItem, Boolean) -> Unit
) {
    val open: ((String) -> Unit)? = when (item.sourceType) {
        "video" -> onOpenVideo
        "article" -> onOpenArticle
        "moment" -> onOpenMoment
        else -> null
    }
    Card(Modifier.fillMaxWidth().clickable(enabled = open != null) { open?.invoke(item.sourceId) }) {
        Column(Modifier.padding(12.dp)) {
            Text(item.title, style = MaterialTheme.typography.titleMedium)
            item.summary?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            Text(listOfNotNull(item.sourceType, item.createdAt).joinToString(" · "), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
            if (actions.isFavorited) {
                TextButton(onClick = { onToggleFavorite(item, false) }) { Text("\u53d6\u6d88\u6536\u85cf") }
            }
        }
    }
}
