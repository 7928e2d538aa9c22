/*
 * Resets and reloads the Compose state behind a feed's video screen: the first video item, its
 * comment list and a saved playback position. run first returns every state holder to an empty
 * value, then awaits three API requests in turn, each wrapped in runCatching so a failing request
 * never stops the next. Failures of the video and comment requests land in errorMessage, while a
 * failed position lookup leaves no trace. isLoading stays true until all three requests have
 * finished.
 */
package app.video

import app.dispatch.DistinctUtils
import app.profile2.ApiCalls
import app.profile2.setExpanded
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import lorvenix.core.MainApi
import lorvenix.core.VideoComment
import lorvenix.core.VideoItem

class FeedRefreshJob(
    private val isLoading: MutableState<Boolean>,
    private val videoInfo: MutableState<VideoItem?>,
    private val errorMessage: MutableState<String?>,
    private val hasNextPage: MutableState<Boolean>,
    private val isRefreshing: MutableState<Boolean>,
    private val playbackTimer: LongValue,
    private val isFollowing: MutableState<Boolean>,
    private val likeCount: MutableIntState,
    private val coinCount: MutableIntState,
    private val favoriteCount: MutableIntState,
    private val shareCount: MutableState<Boolean>,
    private val inputText: MutableState<String>,
    private val replyTo: MutableState<VideoComment?>,
    private val listState: MutableState<Boolean>,
    private val sortKey: MutableState<String>,
    private val comments: MutableState<List<VideoComment>>,
    private val hasReplies: MutableState<Boolean>,
    private val replyCount: MutableIntState,
    private val api: MainApi,
    private val feedId: Int,
    private val scheduler: PlayerState
) {
    suspend fun run() {
        // Resetting everything before any request means no data from a previous load stays on
        // screen while the requests run.
        isLoading.value = true
        videoInfo.value = null
        errorMessage.value = null
        hasNextPage.value = false
        isRefreshing.value = false
        playbackTimer.longValue = 0L
        isFollowing.value = false
        likeCount.intValue = 0
        coinCount.intValue = 0
        favoriteCount.intValue = 0
        shareCount.value = false
        inputText.value = ""
        replyTo.value = null
        setExpanded(listState, false)
        sortKey.value = ""
        comments.value = emptyList()
        hasReplies.value = false
        replyCount.intValue = 0
        runCatching { api.fetchVideoList("feed", feedId, 1, 0) }
            .onSuccess { response ->
                if (!response.ok) {
                    errorMessage.value = response.message ?: "视频加载失败"
                } else {
                    val list = response.distinctById()
                    // Only the first item after de-duplication is used; a successful but empty
                    // list leaves videoInfo null and sets no error message.
                    val item = list.firstOrNull() as VideoItem?
                    if (item != null) {
                        videoInfo.value = item
                        isFollowing.value = item.isLiked
                        likeCount.intValue = item.likeCount
                        coinCount.intValue = item.commentCount
                        favoriteCount.intValue = item.shareCount
                        shareCount.value = item.isFavorited
                    }
                }
            }
            .onFailure { errorMessage.value = it.message ?: "视频加载失败" }
        // Runs even when the video request failed; because both steps write errorMessage, a
        // comment error replaces an earlier video error.
        runCatching { ApiCalls.fetchList(feedId, 0, api) }
            .onSuccess { response ->
                if (!response.ok) {
                    errorMessage.value = response.message ?: "评论加载失败"
                } else {
                    val crumbs = HashSet<String>()
                    val distinct = ArrayList<VideoComment>()
                    for (item in response.items) {
                        // Only comments whose id addIfNew reports as new to crumbs are kept, in
                        // response order, so repeated ids in one response are dropped.
                        if (DistinctUtils.addIfNew(item.id, crumbs)) {
                            distinct.add(item)
                        }
                    }
                    comments.value = distinct
                    replyCount.intValue = response.nextBeforeId
                    // The cursor is stored unchanged, and hasReplies is true only for a value
                    // above zero.
                    hasReplies.value = response.nextBeforeId > 0
                }
            }
            .onFailure { errorMessage.value = it.message ?: "评论加载失败" }
        // Resume from the last reported position unless playback was completed
        runCatching { api.fetchVideoPlayEvent("latest", feedId) }
            .onSuccess { response ->
                if (response.isOk) {
                    val latest = response.progress
                    if (latest != null && latest.eventType != "complete") {
                        val total = latest.durationSeconds ?: 0.0
                        val position = latest.positionSeconds.coerceAtLeast(0.0)
                        // Resumes only after the first second and more than two seconds before the
                        // end: position 30.5 with total 120 resumes, 119 with total 120 does not,
                        // and a missing or zero total accepts any position above 1.
                        if (position > 1.0 && (total <= 0.0 || position < total - 2.0)) {
                            // Seconds become milliseconds with truncation, so 30.5678 s gives
                            // 30567 ms, and the timer and the player receive the same value.
                            playbackTimer.longValue = (position * 1000.0).toLong()
                            scheduler.setPosition(playbackTimer.longValue)
                        }
                    }
                }
            }
        isLoading.value = false
    }
}
