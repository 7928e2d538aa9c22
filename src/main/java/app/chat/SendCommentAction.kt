/*
 * Posts a comment on a moment. Invoking the action reads the typed text and launches postComment
 * in the given scope. postComment sends the request, then updates the input, the comment count and
 * the comment list, or writes a message into error.
 */
package app.chat

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.profile2.loadComments
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lorvenix.core.MainApi
import lorvenix.core.Moment
import lorvenix.core.MomentActionRequest
import lorvenix.core.MomentComment

/**
 * The moment detail's 发送: posts the typed comment on [moment] (postComment, moved here from
 * SocialActionCoroutine.kt, whose other functions belong to nearby, groups, favorites and videos).
 */
class SendCommentAction(
    private val scope: CoroutineScope,
    private val commentText: MutableState<String>,
    private val api: MainApi,
    private val moment: Moment,
    private val commentCount: MutableIntState,
    private val comments: MutableState<List<MomentComment>>,
    private val page: MutableIntState,
    private val loadingComments: MutableState<Boolean>,
    private val error: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        // The text is read before launching, so the comment posted is what the field held at tap
        // time, even if it changes before the coroutine runs.
        val text = commentText.value
        scope.launch { postComment(api, moment, text, commentText, commentCount, comments, page, loadingComments, error) }
    }
}

internal suspend fun postComment(
    api: MainApi,
    item: Moment,
    text: String,
    commentText: MutableState<String>,
    commentCount: MutableIntState,
    comments: MutableState<List<MomentComment>>,
    page: MutableIntState,
    loadingComments: MutableState<Boolean>,
    error: MutableState<String?>
) {
    // runCatching turns a thrown request failure into the onFailure branch, so it never escapes
    // the launched coroutine.
    runCatching { api.createMoment(MomentActionRequest(momentId = item.id, action = "comment", content = text)) }
        .onSuccess { response ->
            if (response.ok) {
                // The input is cleared only after the server accepts the comment, so a refused
                // comment keeps its text for another try.
                commentText.value = ""
                // The server's count wins; without one the local count goes up by one, e.g. 4
                // becomes 5.
                commentCount.intValue = response.commentCount ?: (commentCount.intValue + 1)
                // The list is reloaded so the new comment shows up.
                loadComments(api, comments, page, loadingComments, error, item.id)
            } else {
                error.value = response.message ?: "评论失败"
            }
        }
        .onFailure { error.value = it.message ?: "评论失败" }
}
