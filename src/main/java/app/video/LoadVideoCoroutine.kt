/*
 * Loads a video feed in two phases: a 20-item first page that fills the list and ends the loading
 * state, then a loop appending pages of 100 in the background. Each run raises versionCounter and
 * records the source key, and a later run or source change makes this run drop its results and
 * stop looping. pageCounter holds the next before-id cursor.
 */
package app.video

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.profile2.updateVideoList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import lorvenix.core.MainApi
import lorvenix.core.VideoItem

internal class LoadVideoCoroutine(
    private val pagerState: PagerState, private val versionCounter: MutableIntState,
    private val sourceKey: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>, private val errorMessage: MutableState<String?>,
    private val repository: MainApi,
    private val videoList: MutableState<List<VideoItem>>,
    private val detailsState: MutableState<VideoItem?>,
    private val pendingList: MutableState<List<VideoItem>>,
    private val pageCounter: MutableIntState, private val hasMore: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        versionCounter.intValue++
        val version = versionCounter.intValue
        val source = sourceKey.value
        loadingState.value = false; isLoading.value = true; errorMessage.value = null
        val result = runCatching { repository.fetchVideoFeed(source, feedLimit = 20, mine = source == "mine", beforeId = 0) }
        // The first page is applied only if no newer load started and the source is unchanged;
        // otherwise it is dropped without any message.
        result.getOrNull()?.takeIf { version == versionCounter.intValue && source == sourceKey.value }?.let { feed ->
            if (feed.ok) {
                updateVideoList(videoList, detailsState, pendingList, feed.distinctById())
                pageCounter.intValue = feed.nextBeforeId
                // A cursor of zero or below ends paging even when the feed says more pages exist.
                hasMore.value = feed.hasMore && feed.nextBeforeId > 0
            } else errorMessage.value = feed.message ?: "视频加载失败"
        }
        // runCatching also catches coroutine cancellation, so it is rethrown to let cancellation
        // proceed; other failures set the error only for the current run.
        result.onFailure { failure -> if (failure is CancellationException) throw failure; if (version == versionCounter.intValue) errorMessage.value = failure.message ?: "视频加载失败" }
        if (version == versionCounter.intValue) {
            isLoading.value = false; if (pendingList.value.isNotEmpty()) pagerState.scrollToPage(0)
        }
        var before = pageCounter.intValue; var more = hasMore.value && result.getOrNull()?.ok == true && source == sourceKey.value
        while (more && before > 0 && videoList.value.size < 5020 && version == versionCounter.intValue) {
            val requestedBefore = before
            val nextResult = runCatching { repository.fetchVideoFeed(source, feedLimit = 100, mine = source == "mine", beforeId = requestedBefore) }
            val next = nextResult.getOrNull()
            // A failed background page ends the loop without setting any error, unless it was a
            // cancellation.
            if (next == null) { nextResult.exceptionOrNull()?.let { if (it is CancellationException) throw it }; return }
            if (version != versionCounter.intValue || source != sourceKey.value || next.ok.not()) return
            updateVideoList(videoList, detailsState, pendingList, videoList.value + next.distinctById())
            before = next.nextBeforeId
            // The cursor must move for paging to go on: a request with before 480 that answers
            // nextBeforeId 480 ends the loop instead of fetching the same page again.
            more = next.hasMore && before > 0 && before != requestedBefore
            pageCounter.intValue = before
            hasMore.value = more
        }
    }
}
