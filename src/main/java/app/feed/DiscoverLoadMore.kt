/*
 * Starts a next-page load on the given scope unless a load is running or no more pages are
 * available. It sets loadingState to true synchronously before launching, so a second invoke
 * returns early. Modes 0 and 1 read countState as an int state and hand off to ChatLoadCoroutine
 * with the mode shifted up by one. Any other mode needs a non-blank query and hands off to
 * DiscoveryPageCoroutine.
 */
package app.feed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.chat.ChatLoadCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lorvenix.core.LorveNixApi

/** Loads the next page of moments (mode 0), videos (mode 1) or discovery items (mode 2). */
class DiscoverLoadMore(
    private val mode: Int,
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val hasMoreState: MutableState<Boolean>,
    private val queryState: MutableState<String?>,
    private val pageState: MutableState<Any?>,
    private val countState: MutableState<*>,
    private val api: LorveNixApi
    ) :
    () -> Unit {

    /**
     * Fixes the mode at 2, which selects the discovery branch.
     */
    constructor(
        scope: CoroutineScope,
        loadingState: MutableState<Boolean>,
        hasMoreState: MutableState<Boolean>,
        queryState: MutableState<String?>,
        pageState: MutableState<Any?>,
        countState: MutableState<*>,
        api: LorveNixApi
    ) : this(2, scope, loadingState, hasMoreState, queryState, pageState, countState, api)

    override fun invoke() {
        when(mode) {
            0,1->{
        // In modes 0 and 1, countState must be a MutableIntState, or this cast throws
        // ClassCastException.
        val counter = countState as MutableIntState
        // A count of zero or less also stops the load.
        if (loadingState.value || !hasMoreState.value || counter.intValue <= 0) return
        loadingState.value = true
        scope.launch {
            // Mode 0 becomes ChatLoadCoroutine mode 1, and mode 1 becomes mode 2.
            ChatLoadCoroutine(
                api= this@DiscoverLoadMore.api,
                countState = counter,
                currentCursorState = queryState,
                hasMoreState = hasMoreState,
                itemsState = pageState,
                loadingState = loadingState,
                mode=mode + 1
            ).invoke(this)
        }
            }
            else-> {
                // Unlike modes 0 and 1, this branch has no count check.
                if( loadingState.value|| hasMoreState.value ==false ) {
                    return
                }
                val query = queryState.value
                // A null or blank query returns before the flag is set, so nothing is left marked
                // as loading.
                if (query == null || query.isBlank()) {
                    return
                }
                loadingState.value=true
                scope.launch {
                    // countState is passed without a cast here.
                    DiscoveryPageCoroutine(
                        queryState,
                        pageState,
                        api,
                        2,
                        hasMoreState,
                        countState,
                        loadingState
                    ).invoke(this)
                }
            }
        }
    }
}
