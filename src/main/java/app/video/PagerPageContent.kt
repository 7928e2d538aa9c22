/*
 * Renders one pager page as VideoDetailContent for the video at that index, deciding whether it is
 * the user's own video, the page in view, and whether it accepts input. Per-video PlayerState
 * objects live in pageStates, so the same video id gets the same state object whenever it is shown
 * again.
 */
package app.video

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.chat.ForwardCallbacks
import app.feed.FriendPanelLambda
import kotlinx.coroutines.CoroutineScope
import app.profile2.VideoDetailContent
import lorvenix.core.MainApi
import lorvenix.core.VideoItem

internal class PagerPageContent(
    private val items: ArrayList<VideoItem>,
    private val repository: MainApi,
    private val selectedId: Int?,
    private val pagerState: PagerState,
    private val enabled: Boolean,
    private val pageStates: MutableMap<Int?, PlayerState>,
    private val currentPage: MutableState<Int?>,
    private val callbacks: OneArgFunction,
    private val scope: CoroutineScope,
    private val isLoadingMore: MutableState<Boolean>,
    private val isRefreshing: MutableState<Boolean>,
    private val isEmpty: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>,
    private val titleState: MutableState<String?>,
    private val subtitleState: MutableState<String?>,
    private val countState: MutableState<Int>,
    private val errorState: MutableState<String?>,
    private val sortState: MutableState<Int>,
    private val visibleState: MutableIntState,
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // page must be a valid index into items, so the pager's page count has to match the list
        // size.
        val item = items[page]
        val isOwnVideo = selectedId != null && item.userId == selectedId
        val isCurrentPage = pagerState.currentPage == page
        // Input is allowed only when enabled and nothing else is active: currentPage must be null
        // and the loading-more, refreshing, empty and dialog flags all false.
        val isInteractive = enabled && currentPage.value == null && !isLoadingMore.value && !isRefreshing.value && !isEmpty.value && !showDialog.value
        // Entries are added here but never removed, so the map keeps one state per video id shown.
        val uiState = pageStates.getOrPut(item.id) { PlayerState() }
        val forwardCallbacks = remember(currentPage, item) { ForwardCallbacks(12, item, currentPage) }
        // Only item, scope and repository are remember keys; the other captured states stay as
        // first remembered, so new state objects passed later do not reach this instance.
        val panelCallbacks = remember(item, scope, repository) {
            FriendPanelLambda(item, scope, titleState, subtitleState, countState, errorState, isRefreshing, isEmpty, showDialog, sortState, repository, visibleState)
        }
        VideoDetailContent(
            api = repository,
            item = item,
            isCurrentUser = isOwnVideo,
            selected = isCurrentPage,
            interactive = isInteractive,
            uiState = uiState,
            callbacks = forwardCallbacks,
            playerAd = callbacks,
            onVisiblePlayed = panelCallbacks,
        )
    }
}
