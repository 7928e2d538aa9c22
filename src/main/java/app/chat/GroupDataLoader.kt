package app.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import lorvenix.core.Conversation
import lorvenix.core.MainApi
import lorvenix.core.MessageStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

/** Follows the scroll position of [listState] and hands every change to a [PageLoadCollector]. */
class GroupDataLoader(
    private val listState: LazyListState,
    private val items: MutableState<List<Any?>>,
    private val loading: MutableState<Boolean>,
    private val hasMore: MutableState<Boolean>,
    private val api: MainApi,
    private val conversation: Conversation,
    private val pageSize: Int,
    private val store: MessageStore,
    private val errorText: MutableState<String?>,
    private val cursor: MutableLongState,
    private val scrollTarget: MutableState<Int?>
) : suspend (CoroutineScope) -> Unit {
    /**
     * A new collector is built on each call, and collection suspends until the calling coroutine
     * is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val collector = NonEmptyListGate(
            items,
            loading,
            hasMore,
            api,
            conversation,
            pageSize,
            store,
            errorText,
            cursor,
            scrollTarget
        )
        // This emits the index of the first visible item, 0 when nothing is laid out. Repeats
        // are dropped, so a sequence like 19, 19, 20 reaches the collector as 19, 20.
        snapshotFlow { listState.firstVisibleItemIndex }
            .distinctUntilChanged()
            .collect(collector)
    }
}
