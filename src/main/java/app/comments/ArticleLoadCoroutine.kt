package app.comments

import app.dispatch.setPage
import app.profile2.loadArticles
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import lorvenix.core.Article
import lorvenix.core.MainApi

// Both variants bind the same states to the same loader slots, cast from one shared type.
@Suppress("UNCHECKED_CAST")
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
    // from the cursor that the last load left in pageLoadCount.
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
            loadArticles(currentActivity as MutableState<Boolean>, firstLoadDelayed, tableRows as MutableState<String>, exception as MutableState<Boolean>, api, pageLoading as MutableState<List<Article>>, tableRow as MutableState<Boolean>, pageLoadCount, listState as MutableState<String?>, 0, false)
        }
        else -> loadArticles(currentActivity as MutableState<Boolean>, firstLoadDelayed, tableRows as MutableState<String>, exception as MutableState<Boolean>, api, pageLoading as MutableState<List<Article>>, tableRow as MutableState<Boolean>, pageLoadCount, listState as MutableState<String?>, pageLoadCount.intValue, true)
    }
}
