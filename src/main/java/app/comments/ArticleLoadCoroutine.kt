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
    version: MutableIntState,
    articles: MutableState<Any>,
    pageCursor: MutableIntState,
    hasMore: MutableState<Any>,
    loadingMore: MutableState<Any>,
    visibility: MutableState<Any>,
    loading: MutableState<Any>,
    api: MainApi,
    message: MutableState<Any>
) {
    // State 0 restarts from the first page with cleared rows and flags. Any other state continues
    // from the cursor that the last load left in pageCursor.
    when (state) {
        0 -> {
            // Reset the list state before loading again.
            setPage(version, 1)
            // These resets run before the load so it never sees rows or counts from the previous
            // list.
            articles.value = emptyList<Any>()
            pageCursor.intValue = 0
            hasMore.value = false
            loadingMore.value = false
            loadArticles(loadingMore as MutableState<Boolean>, version, visibility as MutableState<String>, loading as MutableState<Boolean>, api, articles as MutableState<List<Article>>, hasMore as MutableState<Boolean>, pageCursor, message as MutableState<String?>, 0, false)
        }
        else -> loadArticles(loadingMore as MutableState<Boolean>, version, visibility as MutableState<String>, loading as MutableState<Boolean>, api, articles as MutableState<List<Article>>, hasMore as MutableState<Boolean>, pageCursor, message as MutableState<String?>, pageCursor.intValue, true)
    }
}
