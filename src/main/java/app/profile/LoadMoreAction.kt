/*
 * Packages the profile screen's paging state, coroutine scope and API into a no-argument callback,
 * so the screen can hand it to a "load more" trigger and have every piece of state forwarded to
 * loadMore when it fires.
 */
package app.profile

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.content.loadMore
import kotlinx.coroutines.CoroutineScope
import lorvenix.core.MainApi

class LoadMoreAction(
    val kind: Int,
    val scope: CoroutineScope,
    val loadingMore: MutableState<Boolean>,
    val cursor: MutableState<String>,
    val itemsHasMore: MutableState<Boolean>,
    val message: MutableState<String?>,
    val articles: MutableState<Any?>,
    val articlesHasMore: MutableState<Any?>,
    val items: MutableState<Any?>,
    val videos: MutableState<Any?>,
    val beforeId: MutableIntState,
    val nextBeforeId: MutableIntState,
    val currentPage: MutableIntState,
    val page: MutableIntState,
    val requestMode: MutableIntState,
    val api: MainApi
) : () -> Unit {
    override operator fun invoke() {
        // The arguments are passed by position in an order that differs from the constructor's, so
        // any reordering here must follow loadMore's own parameter list.
        loadMore(
            scope,
            loadingMore,
            beforeId,
            nextBeforeId,
            currentPage,
            page,
            requestMode,
            cursor,
            api,
            itemsHasMore,
            message,
            articles,
            articlesHasMore,
            items,
            videos
        )
    }
}
