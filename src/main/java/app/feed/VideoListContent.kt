/*
 * Renders one lazy-list entry for either a friend list or an announcement list, depending on which
 * secondary constructor built the object. Friend entries become list rows whose parts come from
 * FriendItemParts, with toolbar controls in the trailing slot that share the page, loading and
 * error states. Announcement entries become clickable cards that run ForwardTask with those same
 * states. The caller must pass an index inside items, and items must hold the type that matches
 * the chosen constructor.
 */
package app.feed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import app.chat.ForwardTask
import app.comments.ContentRenderer
import app.friends.FriendItemParts
import app.ui.ContentCard
import lorvenix.core.FriendUser
import lorvenix.core.MainApi
import lorvenix.core.SiteAnnouncement

/**
 * The private kind flag is set only by the two secondary constructors: 0 for friend rows and 1 for
 * announcement cards. Their signatures differ because the announcement constructor takes a
 * MutableIntState as its fifth argument, placed before loadingState.
 */
class VideoListContent private constructor(
    private val kind: Int,
    private val items: List<*>,
    private val scope: CoroutineScope,
    private val viewModel: MainApi,
    private val pageState: MutableState<*>,
    private val loadingState: MutableState<*>,
    private val errorState: MutableState<*>
) {
    // Friend rows
    constructor(
        items: List<*>,
        scope: CoroutineScope,
        viewModel: MainApi,
        pageState: MutableState<*>,
        loadingState: MutableState<*>,
        errorState: MutableState<*>
    ) : this(0, items, scope, viewModel, pageState, loadingState, errorState)

    // Announcement cards
    constructor(
        items: List<*>,
        scope: CoroutineScope,
        viewModel: MainApi,
        pageState: MutableState<*>,
        errorState: MutableIntState,
        loadingState: MutableState<*>
    ) : this(1, items, scope, viewModel, pageState, loadingState, errorState)

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        if (kind == 0) {
            // The unchecked cast throws ClassCastException if the list holds anything other than
            // FriendUser objects.
            val item = items[index] as FriendUser
            ListItem(
                headlineContent = { FriendItemParts(item, 6)() },
                supportingContent = { FriendItemParts(item, 7)() },
                leadingContent = { FriendItemParts(item, 8)() },
                trailingContent = { ToolbarContent(scope, viewModel, item, pageState, loadingState, errorState, 0)() }
            )
        } else {
            val item = items[index] as SiteAnnouncement
            // The whole card is the click target, and each tap creates and runs a new ForwardTask.
            ContentCard(modifier = Modifier.fillMaxWidth().clickable {
                // This cast holds only because the announcement constructor, the sole path to kind
                // 1, types its errorState parameter as MutableIntState.
                ForwardTask(item, pageState, scope, viewModel, errorState as MutableIntState, loadingState)()
            }) {
                ContentRenderer(kind = 7, payload = item)()
            }
        }
    }
}
