/*
 * Sends an edit of one group space post through MainApi.modifyGroup and routes the outcome into
 * Compose state. The constructor copies every state into a field, and invoke runs a single request
 * and nothing else. On a successful response it clears editingPostState, posts a notice and hands
 * the shared comment, dialog and paging states to ComposeHelpers.launchDraft for a reload. On a
 * rejected response or a thrown error it fills editErrorState instead. savingState is set to false
 * after each outcome except cancellation.
 */
package app.comments

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import lorvenix.core.GroupSpaceActionRequest
import lorvenix.core.GroupSpacePost
import lorvenix.core.MainApi
import app.profile2.ComposeHelpers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that submits an edit of a group space post. Its other mode, loading a moment's
 * detail and comments, is DetailLoadEffect.
 */
class DynamicEditCoroutine : suspend (CoroutineScope) -> Unit {
    /**
     * Used twice: as groupId in the edit request and as the id given to launchDraft for the
     * reload.
     */
    private val articleId: Int
    /**
     * The same client serves the edit call and is passed on to the reload.
     */
    private val apiClient: MainApi

    // States the edit hands on to the reload.
    private val errorMessageState: MutableState<String?>
    /**
     * This and the other shared states below are neither read nor written in this class; each is
     * only forwarded to launchDraft in its fixed argument order.
     */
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

    // States used only when editing.
    private lateinit var post: GroupSpacePost
    /**
     * Only its trimmed value is sent, so leading or trailing whitespace never reaches the request,
     * while the title from titleInputState is sent untouched.
     */
    private lateinit var contentState: MutableState<String>
    private lateinit var titleInputState: MutableState<String>
    private lateinit var editingPostState: MutableState<GroupSpacePost?>
    private lateinit var noticeState: MutableState<String?>
    /**
     * launchDraft starts the reload in this scope rather than in the one handed to invoke.
     */
    private lateinit var scope: CoroutineScope
    private lateinit var editErrorState: MutableState<String?>
    private lateinit var savingState: MutableState<Boolean>

    /** It fills the shared states plus the edit-only ones. */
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
        // Every lateinit field is assigned in this constructor, so none can be read uninitialized
        // once an instance exists.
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
        editInvoke()
    }

    private suspend fun editInvoke() {
        runCatching {
            // media is copied from the existing post and postId comes from post.id, so only
            // content and title can differ from what is stored.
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
                    editingPostState.value = null
                    noticeState.value = "动态已更新"
                    // The arguments follow launchDraft's parameter order, mixing editErrorState
                    // and the literal 30 among the forwarded states; reordering them here would
                    // pass states into the wrong slots.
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
                    // A response that arrives but has ok false shows its own message, or the
                    // fallback text when message is null.
                    editErrorState.value = response.message ?: "编辑失败"
                }
            }
            .onFailure {
                // Without this rethrow runCatching would swallow the cancellation, the coroutine
                // would keep going, and a cancelled edit would show up as an edit error.
                if (it is CancellationException) throw it
                // A thrown error with a null message falls back to the same text used for a
                // rejected response.
                editErrorState.value = it.message ?: "编辑失败"
            }
        // Runs after both success and failure, since runCatching catches the exception from
        // modifyGroup; a cancellation is passed on and ends the block here.
        ComposeHelpers.writeActive(savingState, false)
    }
}
