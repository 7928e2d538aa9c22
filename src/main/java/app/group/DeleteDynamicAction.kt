/*
 * Deletes one group-space post through MainApi and reports the outcome through shared Compose
 * state. The class is itself a suspending function over a CoroutineScope, so callers can launch it
 * directly. On a successful response it clears loading, sets the message and calls launchDraft
 * with the same repository, group id and states. On a rejected response or a thrown error it
 * writes errorState instead. Every path that finishes writes doneState through writeActive.
 */
package app.group

import app.profile2.launchDraft
import app.profile2.writeActive
import lorvenix.core.GroupSpaceActionRequest
import lorvenix.core.GroupSpacePost
import lorvenix.core.MainApi
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState

/**
 * The scope passed in here is the one handed to launchDraft after a successful delete, not the one
 * this action runs in.
 */
class DeleteDynamicAction(
    private val repository: MainApi,
    private val xp: Int,
    private val item: GroupSpacePost,
    private val loading: MutableState<Boolean?>,
    private val message: MutableState<String?>,
    private val coroutineScope: CoroutineScope,
    private val label: MutableState<String?>,
    private val errorState: MutableState<String?>,
    private val inputState: MutableState<String?>,
    private val savingState: MutableState<Boolean>,
    private val flagState: MutableIntState,
    private val listState: MutableState<String?>,
    private val selectionState: MutableState<String?>,
    private val dialogState: MutableState<Boolean>,
    private val progressState: MutableState<Boolean>,
    private val filterState: MutableState<String?>,
    private val sortState: MutableState<String?>,
    private val countState: MutableState<String?>,
    private val pageState: MutableState<String?>,
    private val cursorState: MutableState<String?>,
    private val hintState: MutableState<String?>,
    private val tagState: MutableState<String?>,
    private val optionState: MutableState<String?>,
    private val refreshState: MutableState<String?>,
    private val doneState: MutableState<Boolean>,
    // the lowered coroutine's completion, as GroupFormSubmitAction passes it
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, so launching and calling the no-argument invoke behave the
     * same.
     */
    override suspend fun invoke(p1: CoroutineScope) = invoke()

    /**
     * Sets doneState inactive on every outcome except cancellation, because runCatching turns a thrown request error
     * into the failure branch instead of letting it escape.
     */
    suspend operator fun invoke() {
        // The request names the group by xp and the post by item.id, so both must refer to the
        // same post.
        runCatching { repository.groupSpaceAction(GroupSpaceActionRequest(action = "delete", groupId = xp, postId = item.id)) }
            .onSuccess { response ->
                if (response.ok) {
                    // loading is reset to null rather than false, so a reader of it can tell
                    // "cleared" apart from "not loading".
                    loading.value = null
                    message.value = "动态已删除"
                    // launchDraft gets coroutineScope, repository, xp and the shared states
                    // unchanged, so it updates the same UI state this action just changed.
                    launchDraft(coroutineScope, label, errorState, inputState, savingState, flagState, listState, repository, xp, selectionState, dialogState, progressState, filterState, sortState, countState, pageState, cursorState, hintState, tagState, optionState, 30, refreshState)
                } else {
                    // A rejected response leaves loading and message untouched and shows the
                    // server's message, or a fixed fallback when it is null.
                    errorState.value = response.message ?: "删除失败"
                }
            }
            .onFailure {
                // Rethrowing keeps coroutine cancellation working, and it also skips writing
                // errorState.
                if (it is CancellationException) throw it
                errorState.value = it.message ?: "删除失败"
            }
        // This runs after both the success and failure branches, so it is reached even after
        // launchDraft.
        writeActive(doneState, false)
    }
}
