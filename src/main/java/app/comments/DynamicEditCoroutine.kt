package app.comments

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import lorvenix.core.GroupSpaceActionRequest
import lorvenix.core.GroupSpacePost
import lorvenix.core.MainApi
import lorvenix.core.Moment
import app.profile2.ComposeHelpers
import app.profile2.DynamicDetailScreen
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that either loads a moment's detail and its comments (mode 0)
 * or submits an edit of a group space post (mode 1).
 */
class DynamicEditCoroutine : suspend (CoroutineScope) -> Unit {
    /**
     * Set only by the constructors: the first gives 0 (load), the second gives 1 (edit). The
     * lateinit fields of the other mode are never assigned, and reading one throws
     * UninitializedPropertyAccessException.
     */
    private val mode: Int
    private val articleId: Int
    private val apiClient: MainApi

    // States used by both modes.
    private val errorMessageState: MutableState<String?>
    private val flagState: MutableState<Boolean>
    private val textState: MutableState<String>
    private val requestLocal: MutableIntState
    private val pageState: MutableState<List<Any?>>
    private val menuExpandedState: MutableState<Boolean>
    private val commentInputState: MutableState<String>
    private val replyInputState: MutableState<String>
    private val replyTargetState: MutableState<Any?>
    private val selectedCommentState: MutableState<Any?>
    private val deleteDialogState: MutableState<Boolean>
    private val reportDialogState: MutableState<Boolean>
    private val shareDialogState: MutableState<Boolean>
    private val editDialogState: MutableState<Boolean>
    private val commentsVisibleState: MutableState<Boolean>
    private val commentsState: MutableState<List<Any?>>
    private val commentsLoadingState: MutableState<Boolean>

    // States used only when loading.
    private lateinit var dynamicLoadState: MutableState<Boolean>
    private lateinit var editStatusState: MutableState<Moment?>
    private lateinit var likedState: MutableState<Boolean>
    private lateinit var sessionLocal: MutableIntState
    private lateinit var refreshState: MutableIntState
    private lateinit var titleState: MutableState<String>
    private lateinit var toggleState: MutableState<Boolean>
    private lateinit var loadCounter: MutableIntState

    // States used only when editing.
    private lateinit var post: GroupSpacePost
    private lateinit var contentState: MutableState<String>
    private lateinit var titleInputState: MutableState<String>
    private lateinit var editingPostState: MutableState<GroupSpacePost?>
    private lateinit var noticeState: MutableState<String?>
    private lateinit var scope: CoroutineScope
    private lateinit var editErrorState: MutableState<String?>
    private lateinit var savingState: MutableState<Boolean>

    /**
     * Load-mode constructor. It fills the shared states plus the load-only ones, so only
     * loadInvoke may run on an instance built here.
     */
    constructor(
        articleId: Int,
        dynamicLoadState: MutableState<Boolean>,
        editStatusState: MutableState<Moment?>,
        likedState: MutableState<Boolean>,
        requestLocal: MutableIntState,
        sessionLocal: MutableIntState,
        refreshState: MutableIntState,
        titleState: MutableState<String>,
        errorMessageState: MutableState<String?>,
        toggleState: MutableState<Boolean>,
        flagState: MutableState<Boolean>,
        textState: MutableState<String>,
        pageState: MutableState<List<Any?>>,
        menuExpandedState: MutableState<Boolean>,
        commentInputState: MutableState<String>,
        replyInputState: MutableState<String>,
        replyTargetState: MutableState<Any?>,
        selectedCommentState: MutableState<Any?>,
        deleteDialogState: MutableState<Boolean>,
        reportDialogState: MutableState<Boolean>,
        shareDialogState: MutableState<Boolean>,
        editDialogState: MutableState<Boolean>,
        commentsVisibleState: MutableState<Boolean>,
        commentsState: MutableState<List<Any?>>,
        commentsLoadingState: MutableState<Boolean>,
        loadCounter: MutableIntState,
        apiClient: MainApi,
    ) {
        this.mode = 0
        this.articleId = articleId
        this.dynamicLoadState = dynamicLoadState
        this.editStatusState = editStatusState
        this.likedState = likedState
        this.requestLocal = requestLocal
        this.sessionLocal = sessionLocal
        this.refreshState = refreshState
        this.titleState = titleState
        this.errorMessageState = errorMessageState
        this.toggleState = toggleState
        this.flagState = flagState
        this.textState = textState
        this.pageState = pageState
        this.menuExpandedState = menuExpandedState
        this.commentInputState = commentInputState
        this.replyInputState = replyInputState
        this.replyTargetState = replyTargetState
        this.selectedCommentState = selectedCommentState
        this.deleteDialogState = deleteDialogState
        this.reportDialogState = reportDialogState
        this.shareDialogState = shareDialogState
        this.editDialogState = editDialogState
        this.commentsVisibleState = commentsVisibleState
        this.commentsState = commentsState
        this.commentsLoadingState = commentsLoadingState
        this.loadCounter = loadCounter
        this.apiClient = apiClient
    }

    /**
     * Edit-mode constructor. It fills the shared states plus the edit-only ones. The load-only
     * lateinit fields stay unset.
     */
    constructor(
        apiClient: MainApi,
        articleId: Int,
        post: GroupSpacePost,
        contentState: MutableState<String>,
        titleInputState: MutableState<String>,
        editingPostState: MutableState<GroupSpacePost?>,
        noticeState: MutableState<String?>,
        scope: CoroutineScope,
        errorMessageState: MutableState<String?>,
        editErrorState: MutableState<String?>,
        flagState: MutableState<Boolean>,
        textState: MutableState<String>,
        requestLocal: MutableIntState,
        pageState: MutableState<List<Any?>>,
        menuExpandedState: MutableState<Boolean>,
        commentInputState: MutableState<String>,
        replyInputState: MutableState<String>,
        replyTargetState: MutableState<Any?>,
        selectedCommentState: MutableState<Any?>,
        deleteDialogState: MutableState<Boolean>,
        reportDialogState: MutableState<Boolean>,
        shareDialogState: MutableState<Boolean>,
        editDialogState: MutableState<Boolean>,
        commentsVisibleState: MutableState<Boolean>,
        commentsState: MutableState<List<Any?>>,
        commentsLoadingState: MutableState<Boolean>,
        savingState: MutableState<Boolean>,
    ) {
        this.mode = 1
        this.apiClient = apiClient
        this.articleId = articleId
        this.post = post
        this.contentState = contentState
        this.titleInputState = titleInputState
        this.editingPostState = editingPostState
        this.noticeState = noticeState
        this.scope = scope
        this.errorMessageState = errorMessageState
        this.editErrorState = editErrorState
        this.flagState = flagState
        this.textState = textState
        this.requestLocal = requestLocal
        this.pageState = pageState
        this.menuExpandedState = menuExpandedState
        this.commentInputState = commentInputState
        this.replyInputState = replyInputState
        this.replyTargetState = replyTargetState
        this.selectedCommentState = selectedCommentState
        this.deleteDialogState = deleteDialogState
        this.reportDialogState = reportDialogState
        this.shareDialogState = shareDialogState
        this.editDialogState = editDialogState
        this.commentsVisibleState = commentsVisibleState
        this.commentsState = commentsState
        this.commentsLoadingState = commentsLoadingState
        this.savingState = savingState
    }

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Only 0 selects loading. Every other value edits, and the constructors never produce
        // anything but 0 or 1.
        when (mode) {
            0 -> loadInvoke()
            else -> editInvoke()
        }
    }

    private suspend fun loadInvoke() {
        // Every state is reset before the fetch so nothing from a previously shown moment stays
        // visible while the new one loads. The flag set here is cleared only at the very end,
        // after both fetches.
        dynamicLoadState.value = true
        editStatusState.value = null
        likedState.value = false
        requestLocal.intValue = 0
        sessionLocal.intValue = 0
        refreshState.intValue = 0
        titleState.value = ""
        errorMessageState.value = null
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
        commentsState.value = emptyList()
        commentsLoadingState.value = false
        loadCounter.intValue = 0

        // A thrown exception is caught and shown as an error. Execution then continues, so
        // comments are still requested even when the moment fails to load.
        runCatching { apiClient.fetchMoment(articleId) }
            .onSuccess { response ->
                if (response.ok) {
                    // A successful response with no item is reported with its own message,
                    // separate from a failed request.
                    val moment = response.item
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
                    // The server's message is preferred. The fixed text is used only when the
                    // response carries none.
                    errorMessageState.value = response.message ?: "动态加载失败"
                }
            }
            .onFailure { errorMessageState.value = it.message ?: "动态加载失败" }
        // This runs strictly after the moment fetch has finished and receives the same
        // errorMessageState.
        DynamicDetailScreen.loadComments(
            apiClient,
            commentsState,
            loadCounter,
            commentsLoadingState,
            errorMessageState,
            articleId,
        )
        // Reached on every path, because runCatching absorbs failures of the moment fetch.
        dynamicLoadState.value = false
    }

    /**
     * Submits the edit, then either closes the editor and reloads, or reports the failure. The
     * saving flag is cleared on both paths.
     */
    private suspend fun editInvoke() {
        runCatching {
            // groupId is taken from articleId. The post keeps its existing media, while the
            // content is trimmed and the title is sent exactly as typed.
            apiClient.modifyGroup(
                GroupSpaceActionRequest(
                    action = "edit",
                    groupId = articleId,
                    postId = post.id,
                    content = contentState.value.trim(),
                    media = post.media,
                    title = titleInputState.value,
                ),
            )
        }
            .onSuccess { response ->
                if (response.ok) {
                    // Closing the editor and posting the notice happen before the reload is
                    // launched on scope. The reload therefore runs without holding up this block.
                    editingPostState.value = null
                    noticeState.value = "动态已更新"
                    ComposeHelpers.launchDraft(
                        scope,
                        errorMessageState,
                        editErrorState,
                        flagState,
                        textState,
                        requestLocal,
                        pageState,
                        apiClient,
                        articleId,
                        menuExpandedState,
                        commentInputState,
                        replyInputState,
                        replyTargetState,
                        selectedCommentState,
                        deleteDialogState,
                        reportDialogState,
                        shareDialogState,
                        editDialogState,
                        commentsVisibleState,
                        commentsState,
                        30,
                        commentsLoadingState,
                    )
                } else {
                    // Edit failures are written to editErrorState, not to errorMessageState.
                    editErrorState.value = response.message ?: "编辑失败"
                }
            }
            .onFailure { editErrorState.value = it.message ?: "编辑失败" }
        // Runs after both success and failure, since runCatching catches the exception from
        // modifyGroup.
        ComposeHelpers.writeActive(savingState, false)
    }
}
