/*
 * Shows a session's shared media as a filterable list with loading and error states. The filter
 * argument picks which items appear by matching each item's type string against a fixed set for
 * each ForwardMode. The chips only write the chosen mode into filterState, so the caller must pass
 * that value back in as filter for the list to change. A progress bar, an error row with an
 * optional retry button, a scrollable chip row, and either an empty message or a height-capped
 * list follow in one column.
 */
package app.chat

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SharedMediaListContent(
    items: List<SharedMediaItem>,
    filter: ForwardMode,
    loading: Boolean,
    errorMessage: String?,
    onItemClick: (SharedMediaItem) -> Unit,
    onRetry: (() -> Unit)?,
    filterState: MutableState<ForwardMode>,
) {
    val visible = when (filter) {
        ForwardMode.All -> items
        // Type matching is exact and case-sensitive; items whose type is in none of these lists
        // show up only under All.
        ForwardMode.Photo -> items.filter { it.type in listOf("image", "photo") }
        ForwardMode.Video -> items.filter { it.type in listOf("video", "movie", "video_message") }
        ForwardMode.File -> items.filter { it.type in listOf("file", "document", "attachment") }
    }
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        if (loading) {
            LinearProgressIndicator(Modifier.fillMaxWidth())
        }
        if (errorMessage != null) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    errorMessage,
                    Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
                // The retry button appears only when a retry handler is given.
                if (onRetry != null) {
                    TextButton(onClick = onRetry) {
                        Text("重试")
                    }
                }
            }
        }
        Row(
            Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // One chip per ForwardMode entry, in declaration order; the row scrolls sideways if
            // the chips do not fit.
            ForwardMode.entries.forEach { option ->
                FilterChip(
                    selected = filter == option,
                    onClick = { filterState.value = option },
                    label = { Text(option.label) },
                )
            }
        }
        // There are two empty messages: one when the session has no items at all, and one naming
        // the filter's label when items exist but none match it.
        if (visible.isEmpty()) {
            Text(
                if (items.isEmpty()) "此会话还没有可展示的共享媒体" else "暂无${filter.label}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        } else {
            // Height is capped at 430dp so a long list scrolls inside the column instead of
            // growing it.
            LazyColumn(
                Modifier.heightIn(max = 430.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each row shows only the item's type string; a click passes the whole item to
                // onItemClick.
                items(visible) { item ->
                    TextButton(onClick = { onItemClick(item) }) {
                        Text(item.type)
                    }
                }
            }
        }
    }
}
