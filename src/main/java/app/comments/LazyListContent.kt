package app.comments

import android.content.Context
import app.chat.CacheKeyMapper
import app.chat.ComposableItemRenderer
import app.chat.IndexedItemLambda
import lorvenix.core.MainApi
import lorvenix.core.Moment
import app.dispatch2.ItemProvider

class LazyListContent(
    val source: Moment,
    val position: Int?,
    val titleState: androidx.compose.runtime.MutableState<Any?>,
    val subtitleState: androidx.compose.runtime.MutableState<Any?>,
    val bodyState: androidx.compose.runtime.MutableState<Any?>,
    val authorState: androidx.compose.runtime.MutableState<Any?>,
    val dateState: androidx.compose.runtime.MutableState<Any?>,
    val likesState: androidx.compose.runtime.MutableState<Any?>,
    val repliesState: androidx.compose.runtime.MutableState<Any?>,
    val shareState: androidx.compose.runtime.MutableState<Any?>,
    val bookmarkState: androidx.compose.runtime.MutableState<Any?>,
    val headerState: androidx.compose.runtime.MutableState<Any?>,
    val footerState: androidx.compose.runtime.MutableState<Any?>,
    val context: Context,
    val selection: androidx.compose.runtime.MutableState<Any?>,
    val scope: kotlinx.coroutines.CoroutineScope,
    val navigator: MainApi,
    val expanded: androidx.compose.runtime.MutableState<Any?>,
    val dialogVisible: androidx.compose.runtime.MutableIntState,
    val sheetVisible: androidx.compose.runtime.MutableIntState,
    val menuVisible: androidx.compose.runtime.MutableIntState,
    val items: androidx.compose.runtime.MutableState<Any?>,
    val loadingMore: androidx.compose.runtime.MutableState<Any?>,
    val hasError: androidx.compose.runtime.MutableState<Any?>,
    val scrollState: androidx.compose.runtime.MutableIntState,
    val commentCount: Int,
) : (e1.i) -> Unit {
    override fun invoke(`$this$LazyColumn`: e1.i) {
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
            // The article section is always the first item, so it sits above the comments even
            // when there are none.
            e1.i.k(`$this$LazyColumn`, null, androidx.compose.runtime.internal.ComposableLambdaImpl(-323757332, it, true), 3)
        }
        // When items is empty, this placeholder is added and the list step below then adds zero
        // items.
        if ((items.value as List<*>).isEmpty()) {
            e1.i.k(`$this$LazyColumn`, null, CommentsSingletons.emptyItemContent, 3)
        }
        // items.value must hold a List. The snapshot taken here feeds the size, keys, content
        // types and content together, so all of them see the same list.
        val list = items.value as List<*>
        val keyMapper = CacheKeyMapper(11)
        val size = list.size
        val key = ItemProvider(13, keyMapper, list)
        val contentType = IndexedItemLambda(8, list)
        val content = ComposableItemRenderer(1, list)
        `$this$LazyColumn`.l(size, key, contentType, androidx.compose.runtime.internal.ComposableLambdaImpl(-632812321, content, true))
        // The footer is added only while loading or after an error. When loadingMore is true,
        // hasError is not read.
        if (loadingMore.value as Boolean || hasError.value as Boolean) {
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
            ).let {
                // A fixed key keeps this footer's identity the same across recompositions.
                e1.i.k(`$this$LazyColumn`, "moment-comments-more", androidx.compose.runtime.internal.ComposableLambdaImpl(269263578, it, true), 2)
            }
        }
    }
}
