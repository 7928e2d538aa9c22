/*
 * Renders one row of a lazy list of favorite items as a full-width clickable ItemCard. The row
 * finds its item by index, works out a display title, and hands the same mutable state holders to
 * both the click handler and the card body, so both read and write shared error, theme, expansion,
 * selection and focus state.
 */
package app.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import lorvenix.core.FavoriteItem
import lorvenix.core.MainApi
import kotlinx.coroutines.CoroutineScope
import ui.ItemCard

class ListItemContent(
    private val items: List<FavoriteItem>,
    private val scope: CoroutineScope,
    private val settings: MainApi,
    private val onEnableChange: (String) -> Unit,
    private val onNameChange: (String) -> Unit,
    private val onDismiss: (String) -> Unit,
    private val errorState: MutableState<String?>,
    private val theme: MutableIntState,
    private val expanded: MutableState<Boolean>,
    private val selected: MutableState<Boolean>,
    private val focused: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // index must lie in 0 until items.size, otherwise this lookup throws
        // IndexOutOfBoundsException.
        val item = items[index]
        // Items without a title fall back to "sourceType:sourceId".
        val displayTitle = if (item.title.isBlank()) item.sourceType + ":" + item.sourceId else item.title
        ItemCard(
            modifier = Modifier.fillMaxWidth().clickable(
                enabled = errorState.value == null,
                onClick = remember(scope, settings, onEnableChange, onNameChange, onDismiss, item) { InitialLoader(item, scope, errorState, theme, settings, onEnableChange, onNameChange, onDismiss, expanded) }
            ),
            content = { FavoriteItemContent(item, displayTitle, scope, settings, errorState, selected, expanded, focused)() }
        )
    }
}
