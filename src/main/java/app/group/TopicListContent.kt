/*
 * Fills a LazyListScope with one keyed item per element of items, then adds one trailing item when
 * either flag is set. invoke receives the scope untyped and casts it, so it must be called with a
 * LazyListScope.
 */
package app.group

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.chat.CacheKeyMapper
import app.chat.ComposableItemRenderer
import app.chat.IndexedItemLambda
import app.dispatch2.ItemProvider
import lorvenix.core.GroupSpacePost
import lorvenix.core.MainApi
import kotlinx.coroutines.CoroutineScope

/** Comment list, followed by a trailing "more" item while either flag is set. */
class TopicListContent(
    val columnCount: Int,
    val scope: CoroutineScope,
    val items: MutableState<List<Any?>>,
    val showDetails: MutableState<Boolean>,
    val showExtra: MutableState<Boolean>,
    val selectedIndex: MutableState<Any?>,
    val listState: MutableIntState,
    val actions: GroupSpacePost,
    val viewModel: MainApi,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val items = p1 as LazyListScope
        // One list snapshot is shared by the count, key, content type and renderer, so all four
        // see the same elements.
        val capturedItems = this.items.value
        items.items(
            count = capturedItems.size,
            key = ItemProvider(19, CacheKeyMapper(18), capturedItems),
            contentType = IndexedItemLambda(16, capturedItems),
            itemContent = ComposableItemRenderer(
                2,
                capturedItems,
            ),
        )
        // Reading both flags here makes the trailing item appear or disappear when either flag
        // changes.
        if (showDetails.value || showExtra.value) {
            // The fixed key keeps this item's identity stable as elements are added, and no
            // element may use the same key.
            items.item(
                key = "group-space-comments-more",
                content = CommentSectionLambda(
                    columnCount,
                    scope,
                    showExtra,
                    showDetails,
                    this.items,
                    selectedIndex,
                    listState,
                    actions,
                    viewModel,
                ),
            )
        }
        // Unit is returned only to satisfy the (Any?) -> Any? signature.
        return Unit
    }
}
