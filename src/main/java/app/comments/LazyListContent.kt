/*
 * Fills a LazyColumn with comment content for a Moment. It adds a leading section built from
 * ArticleSectionContent, a placeholder item when the comment list is empty, one row per comment,
 * and a footer while more comments load or after a failure. The section and footer builders
 * receive the same MutableState objects the caller holds, not copies of their values. items must
 * hold a List, because it is cast without a check each time it is read.
 */
package app.comments

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import app.chat.CacheKeyMapper
import app.chat.ComposableItemRenderer
import app.chat.IndexedItemLambda
import lorvenix.core.MainApi
import lorvenix.core.Moment
import app.dispatch2.ItemProvider

/**
 * position may be null and goes straight to the section builder. commentCount is used only by the
 * footer.
 */
class LazyListContent(
    val source: Moment,
    val position: Int?,
    val titleState: androidx.compose.runtime.MutableState<*>,
    val subtitleState: androidx.compose.runtime.MutableState<*>,
    val bodyState: androidx.compose.runtime.MutableState<*>,
    val authorState: androidx.compose.runtime.MutableState<*>,
    val dateState: androidx.compose.runtime.MutableState<*>,
    val likesState: androidx.compose.runtime.MutableState<*>,
    val repliesState: androidx.compose.runtime.MutableState<*>,
    val shareState: androidx.compose.runtime.MutableState<*>,
    val bookmarkState: androidx.compose.runtime.MutableState<*>,
    val headerState: androidx.compose.runtime.MutableState<*>,
    val footerState: androidx.compose.runtime.MutableState<*>,
    val context: Context,
    val selection: androidx.compose.runtime.MutableState<*>,
    val scope: kotlinx.coroutines.CoroutineScope,
    val navigator: MainApi,
    val expanded: androidx.compose.runtime.MutableState<*>,
    val dialogVisible: androidx.compose.runtime.MutableIntState,
    val sheetVisible: androidx.compose.runtime.MutableIntState,
    val menuVisible: androidx.compose.runtime.MutableIntState,
    val items: androidx.compose.runtime.MutableState<*>,
    val loadingMore: androidx.compose.runtime.MutableState<Boolean>,
    val hasError: androidx.compose.runtime.MutableState<Boolean>,
    val scrollState: androidx.compose.runtime.MutableIntState,
    val commentCount: Int,
) : (LazyListScope) -> Unit {
    /**
     * Runs each time the list content is rebuilt, so the comments are re-read from items.value on
     * every call.
     */
    override fun invoke(`$this$LazyColumn`: LazyListScope) {
        ArticleSectionContent(
            source,
            position,
            titleState,
            subtitleState,
            bodyState,
            authorState,
            dateState,
            likesState,
            repliesState,
            shareState,
            bookmarkState,
            headerState,
            footerState,
            context,
            selection,
            scope,
            navigator,
            expanded,
            dialogVisible,
            sheetVisible,
            menuVisible,
            1,
        ).let {
            // This item is added before everything else, so the section always sits at index 0,
            // with no item key and the fixed group key -323757332.
            e1.LazyListItems.item(`$this$LazyColumn`, null, androidx.compose.runtime.internal.ComposableLambdaImpl(-323757332, true, it), 3)
        }
        if ((items.value as List<*>).isEmpty()) {
            // With an empty list, size below is 0, so this placeholder is the only item after the
            // section apart from a possible footer.
            e1.LazyListItems.item(`$this$LazyColumn`, null, CommentsSingletons.emptyItemContent, 3)
        }
        val list = items.value as List<*>
        val keyMapper = CacheKeyMapper(11)
        val size = list.size
        // ItemProvider serves as the key function over list. Lazy list keys must be unique, and
        // that includes the footer's key below.
        val key = ItemProvider(13, keyMapper, list)
        val contentType = IndexedItemLambda(8, list)
        val content = ComposableItemRenderer(1, list)
        // Each row hands its scope and index to ComposableItemRenderer, which was built over the
        // same list object read above.
        `$this$LazyColumn`.items(size, key, contentType) { index -> content(this, index) }
        // With loadingMore and hasError both false, nothing follows the last comment.
        if (loadingMore.value || hasError.value) {
            // The footer gets the mutable hasError, loadingMore, items and scrollState objects
            // themselves rather than their current values.
            AttachmentListItem(
                commentCount,
                1,
                scope,
                hasError,
                loadingMore,
                items,
                selection,
                scrollState,
                navigator,
            ).let { footer ->
                `$this$LazyColumn`.item("moment-comments-more") { footer(this) }
            }
        }
    }
}
