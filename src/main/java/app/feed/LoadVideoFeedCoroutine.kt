/*
 * Fetches one page of either the video feed or the friends feed and publishes the result into
 * Compose state holders supplied by the caller. Each load either replaces the item list and
 * updates the page counter and has-more flag, or sets the error message. Both loads share the same
 * holders, so whichever finishes last decides what is shown.
 */
package app.feed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import lorvenix.core.MainApi

internal class LoadVideoFeedCoroutine(
    private val repository: MainApi,
    private val itemsState: MutableState<List<*>>,
    private val pageCountState: MutableIntState,
    private val hasMoreState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
) {

    suspend fun loadVideoFeed() {
        runCatching { repository.fetchVideoFeed("feed", 12, 0, 0) }
            .onSuccess { response ->
                if (response.ok) {
                    itemsState.value = response.distinctById()
                    pageCountState.intValue = response.nextBeforeId
                    // More pages are reported only when the server says so and the next cursor is
                    // positive, so hasMore true with nextBeforeId 0 gives false.
                    hasMoreState.value = response.hasMore && response.nextBeforeId > 0
                } else {
                    errorState.value = response.message ?: "视频加载失败"
                }
            }
            .onFailure { errorState.value = it.message ?: "视频加载失败" }
    }

    suspend fun loadFriendsFeed() {
        runCatching { repository.fetchMoments("feed", "friends", 0, 20) }
            .onSuccess { response ->
                if (response.ok) {
                    val merged = (response.data + response.items).distinctBy { it.id }
                    itemsState.value = merged
                    pageCountState.intValue = response.nextBeforeId
                    hasMoreState.value = response.hasMore == true && response.nextBeforeId > 0
                } else {
                    errorState.value = response.message ?: "动态加载失败"
                }
            }
            .onFailure { errorState.value = it.message ?: "动态加载失败" }
    }
}
