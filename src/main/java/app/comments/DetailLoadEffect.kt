/*
 * Loads a moment detail screen. Each invoke first resets every state holder to its empty default
 * and sets dynamicLoadState for the duration. It then fetches the moment by articleId, seeds the
 * like, comment and share counters from it, and loads comments through loadComments. The comment
 * load runs whether or not the moment fetch succeeded. Both steps receive the same
 * errorMessageState.
 */
package app.comments

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.profile2.DynamicDetailScreen
import app.profile2.loadComments
import kotlinx.coroutines.CoroutineScope
import lorvenix.core.MainApi
import lorvenix.core.Moment
import lorvenix.core.MomentComment

/**
 * The moment detail's load effect: resets the detail's state, loads the moment and then its first
 * comment page (moved here from DynamicEditCoroutine, whose other mode edits group-space posts).
 */
class DetailLoadEffect(
    private val articleId: Int,
    private val dynamicLoadState: MutableState<Boolean>,
    private val editStatusState: MutableState<Moment?>,
    private val likedState: MutableState<Boolean>,
    private val requestLocal: MutableIntState,
    private val sessionLocal: MutableIntState,
    private val refreshState: MutableIntState,
    private val titleState: MutableState<String>,
    private val errorMessageState: MutableState<String?>,
    private val toggleState: MutableState<Boolean>,
    private val flagState: MutableState<Boolean>,
    private val textState: MutableState<Any?>,
    private val pageState: MutableState<List<String>>,
    private val menuExpandedState: MutableState<Boolean>,
    private val commentInputState: MutableState<Any?>,
    private val replyInputState: MutableState<Any?>,
    private val replyTargetState: MutableState<String?>,
    private val selectedCommentState: MutableState<String?>,
    private val deleteDialogState: MutableState<Boolean>,
    private val reportDialogState: MutableState<Boolean>,
    private val shareDialogState: MutableState<Boolean>,
    private val editDialogState: MutableState<Boolean>,
    private val commentsVisibleState: MutableState<Boolean>,
    private val commentsState: MutableState<List<MomentComment>>,
    private val commentsLoadingState: MutableState<Boolean>,
    private val loadCounter: MutableIntState,
    private val apiClient: MainApi,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The reset comes before the fetch, so a detail opened for another id does not show the
     * previous moment, its counts or open dialogs while loading.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        dynamicLoadState.value = true
        editStatusState.value = null
        likedState.value = false
        requestLocal.intValue = 0
        sessionLocal.intValue = 0
        refreshState.intValue = 0
        titleState.value = ""
        errorMessageState.value = null
        // The toggle, flag and comments-visible holders are reset through DynamicDetailScreen
        // helpers rather than by plain assignment.
        DynamicDetailScreen.setToggleState(toggleState, false)
        DynamicDetailScreen.setFlagState(flagState, false)
        textState.value = ""
        pageState.value = emptyList()
        menuExpandedState.value = false
        commentInputState.value = ""
        replyInputState.value = ""
        replyTargetState.value = null
        selectedCommentState.value = null
        deleteDialogState.value = false
        reportDialogState.value = false
        shareDialogState.value = false
        editDialogState.value = false
        DynamicDetailScreen.setVisibleState(commentsVisibleState, false)
        // The comments are emptied and loadCounter zeroed before loadComments receives loadCounter
        // as its page counter, so loading starts from a fresh count.
        commentsState.value = emptyList()
        commentsLoadingState.value = false
        loadCounter.intValue = 0

        // runCatching keeps a thrown network error inside onFailure, so the comment load and the
        // final flag reset still run.
        runCatching { apiClient.fetchMoment(articleId) }
            .onSuccess { response ->
                if (response.ok) {
                    val moment = response.item
                    // An ok reply with no item is treated as a missing or hidden moment, and the
                    // counters stay at zero.
                    if (moment != null) {
                        editStatusState.value = moment
                        likedState.value = moment.isLiked
                        // The counters are seeded from the moment: requestLocal takes likeCount,
                        // sessionLocal commentCount, refreshState shareCount (the card's counts).
                        requestLocal.intValue = moment.likeCount
                        sessionLocal.intValue = moment.commentCount
                        refreshState.intValue = moment.shareCount
                    } else {
                        errorMessageState.value = "动态不存在或不可见"
                    }
                } else {
                    // A refused reply shows the server's message, or the fallback when it sends
                    // none.
                    errorMessageState.value = response.message ?: "动态加载失败"
                }
            }
            .onFailure { errorMessageState.value = it.message ?: "动态加载失败" }
        // This runs even when the moment failed to load, and it reports into the same
        // errorMessageState.
        loadComments(
            apiClient,
            commentsState,
            loadCounter,
            commentsLoadingState,
            errorMessageState,
            articleId,
        )
        // The loading flag is cleared only after both the moment and the comments have been
        // requested.
        dynamicLoadState.value = false
    }
}
