/*
 * Posts a comment on a group space post and then updates the comment form state. run sends the
 * trimmed text of commentInput as a "comment" action for commentTarget in group itemId. On an ok
 * response it clears the input and calls launchAutoSend with the post id and the list state;
 * otherwise it stores a message in error. Because it is a suspend function of CoroutineScope, it
 * runs inside a launched coroutine, and it ends by passing loading and false to writeActive.
 */
package app.group

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import lorvenix.core.GroupSpaceActionRequest
import lorvenix.core.GroupSpacePost
import lorvenix.core.MainApi
import app.profile2.launchAutoSend
import app.profile2.writeActive
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException

class PostCommentAction(private val api: MainApi, private val itemId: Int, private val commentTarget: GroupSpacePost, private val commentInput: MutableState<Any?>, private val scope: CoroutineScope, private val commentFocused: MutableState<Any?>, private val commentError: MutableState<Any?>, private val itemsVersion: MutableIntState, private val items: MutableState<Any?>, private val error: MutableState<Any?>, private val loading: MutableState<Any?>) : suspend (CoroutineScope) -> Unit {
    // The form ConfirmActionCallback launches, with the lowered coroutine's trailing completion.
    constructor(api: MainApi, itemId: Int, commentTarget: GroupSpacePost, commentInput: MutableState<Any?>, scope: CoroutineScope, commentFocused: MutableState<Any?>, commentError: MutableState<Any?>, itemsVersion: MutableIntState, items: MutableState<Any?>, error: MutableState<Any?>, loading: MutableState<Any?>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(api, itemId, commentTarget, commentInput, scope, commentFocused, commentError, itemsVersion, items, error, loading)

    /**
     * The scope argument is ignored; the work uses the scope given to the constructor, which is
     * also the one handed on to launchAutoSend.
     */
    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        runCatching {
            // commentInput must hold a String, and the cast sits inside runCatching, so a wrong
            // type ends in the failure branch with its message shown. Whitespace-only input is
            // sent as an empty string.
            api.postGroupspace(GroupSpaceActionRequest("comment", itemId, commentTarget.id, content = (commentInput.value as String).trim()))
        }
            .onSuccess { response ->
                if (response.ok) {
                    // The input is cleared only after the server reports ok, so a rejected or
                    // failed post keeps the typed text for another try.
                    commentInput.value = ""
                    launchAutoSend(itemId, commentTarget.id, scope, commentFocused, commentError, items, error, itemsVersion, api)
                } else {
                    error.value = response.message ?: "评论失败"
                }
            }
            .onFailure {
                // Rethrowing cancellation lets the coroutine stop without recording it as an
                // error; in that case the writeActive call below is not reached.
                if (it is CancellationException) throw it
                error.value = it.message ?: "评论失败"
            }
        // runCatching captures any throwable and only a cancellation is rethrown, so loading is
        // cleared after a success, an error response or a thrown failure.
        writeActive(loading, false)
    }
}
