package app.comments

import android.content.Context
import app.chat.CacheKeyMapper
import app.chat.ComposableItemRenderer
import app.chat.IndexedItemLambda
import lorvenix.core.MainApi
import app.core.Moment
import app.dispatch2.ItemProvider

class LazyListContent(
    val source: Moment,
    val position: Int?,
    val titleState: v1.t0_2<Any?>,
    val subtitleState: v1.t0_2<Any?>,
    val bodyState: v1.t0_2<Any?>,
    val authorState: v1.t0_2<Any?>,
    val dateState: v1.t0_2<Any?>,
    val likesState: v1.t0_2<Any?>,
    val repliesState: v1.t0_2<Any?>,
    val shareState: v1.t0_2<Any?>,
    val bookmarkState: v1.t0_2<Any?>,
    val headerState: v1.t0_2<Any?>,
    val footerState: v1.t0_2<Any?>,
    val context: Context,
    val selection: v1.t0_2<Any?>,
    val scope: qe.z_2,
    val navigator: MainApi,
    val expanded: v1.t0_2<Any?>,
    val dialogVisible: v1.z0_2,
    val sheetVisible: v1.z0_2,
    val menuVisible: v1.z0_2,
    val items: v1.t0_2<Any?>,
    val loadingMore: v1.t0_2<Any?>,
    val hasError: v1.t0_2<Any?>,
    val scrollState: v1.z0_2,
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
            e1.i.k(`$this$LazyColumn`, null, d2.g_2(-323757332, it, true), 3)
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
        `$this$LazyColumn`.l(size, key, contentType, d2.g_2(-632812321, content, true))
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
                e1.i.k(`$this$LazyColumn`, "moment-comments-more", d2.g_2(269263578, it, true), 2)
            }
        }
    }
}
