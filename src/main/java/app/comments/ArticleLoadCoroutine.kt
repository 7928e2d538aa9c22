package app.comments

import app.dispatch.setPage
import app.profile2.loadArticles
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import lorvenix.core.MainApi

// Both variants bind the same states to different loader slots, so those states share one type.
suspend fun ArticleLoadCoroutine(
    state: Int,
    firstLoadDelayed: MutableIntState,
    pageLoading: MutableState<Any>,
    pageLoadCount: MutableIntState,
    tableRow: MutableState<Any>,
    currentActivity: MutableState<Any>,
    tableRows: MutableState<Any>,
    exception: MutableState<Any>,
    api: MainApi,
    listState: MutableState<Any>
) {
    // State 0 restarts from the first page with cleared rows and flags. Any other state continues
    // from the page number currently held in firstLoadDelayed.
    when (state) {
        0 -> {
            // Reset the list state before loading again.
            setPage(firstLoadDelayed, 1)
            // These resets run before the load so it never sees rows or counts from the previous
            // list.
            pageLoading.value = emptyList<Any>()
            pageLoadCount.intValue = 0
            tableRow.value = false
            currentActivity.value = false
            loadArticles(currentActivity, firstLoadDelayed, tableRows, exception, api, pageLoading, tableRow, pageLoadCount, listState, 0, false)
        }
        else -> loadArticles(pageLoading, pageLoadCount, tableRow, currentActivity, api, tableRows, exception, firstLoadDelayed, listState, firstLoadDelayed.intValue, true)
    }
}
