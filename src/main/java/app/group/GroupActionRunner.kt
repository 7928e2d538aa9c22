/*
 * Applies a group settings change and, when the server accepts it, sets a success title and starts
 * the draft step with the many draft states below. The runner keeps nothing of its own; everything
 * it changes lives in the MutableState objects passed in and shared with the calling UI. When no
 * cancellation or exception escapes, finishedState ends each run as false.
 */
package app.group

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.profile2.ComposeHelpers
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException
import lorvenix.core.GroupActionRequest
import lorvenix.core.MainApi

class GroupActionRunner(
    private val variant: Int,
    private val groupApi: MainApi,
    private val request: GroupActionRequest,
    private val successMessage: String,
    private val onSuccess: () -> Unit,
    private val titleState: MutableState<String?>,
    private val scope: CoroutineScope,
    private val busyState: MutableState<Boolean>,
    private val messageState: MutableState<String?>,
    private val draftNameState: MutableState<Any?>,
    private val draftIntroState: MutableState<Any?>,
    private val draftVersionState: MutableIntState,
    private val draftAvatarState: MutableState<Any?>,
    private val retryCount: Int,
    private val draftNoticeState: MutableState<Any?>,
    private val draftJoinModeState: MutableState<Any?>,
    private val draftQuestionState: MutableState<Any?>,
    private val draftAnswerState: MutableState<Any?>,
    private val draftTagsState: MutableState<Any?>,
    private val draftCategoryState: MutableState<Any?>,
    private val draftLocationState: MutableState<Any?>,
    private val draftVisibilityState: MutableState<Any?>,
    private val draftMuteState: MutableState<Any?>,
    private val draftInviteState: MutableState<Any?>,
    private val draftApprovalState: MutableState<Any?>,
    private val mode: Int,
    private val draftExtraState: MutableState<Any?>,
    private val finishedState: MutableState<Boolean>,
) {
    /**
     * Sends the settings request. On ok it sets the title and launches the draft step; otherwise
     * it only sets messageState. Thrown errors are caught by runCatching instead of propagating,
     * except a cancellation.
     */
    suspend operator fun invoke() {
        runCatching {
            // Only this call is guarded. An exception thrown by onSuccess or launchDraft below
            // propagates out of invoke and skips the finishedState reset.
            groupApi.updateGroupSettings(request)
        }.onSuccess { response ->
            if (response.ok) {
                titleState.value = successMessage
                // Only variant 1 calls onSuccess, and it does so before launchDraft; other
                // variants rely on titleState alone.
                if (variant == 1) {
                    onSuccess()
                }
                // The draft arguments are positional, so this order must match launchDraft's
                // parameter list whenever either side changes.
                ComposeHelpers.launchDraft(
                    scope,
                    busyState,
                    messageState,
                    draftNameState,
                    draftIntroState,
                    draftVersionState,
                    draftAvatarState,
                    groupApi,
                    retryCount,
                    draftNoticeState,
                    draftJoinModeState,
                    draftQuestionState,
                    draftAnswerState,
                    draftTagsState,
                    draftCategoryState,
                    draftLocationState,
                    draftVisibilityState,
                    draftMuteState,
                    draftInviteState,
                    draftApprovalState,
                    mode,
                    draftExtraState
                )
            } else {
                // A rejected response leaves titleState unchanged and shows the server message, or
                // the fixed fallback when that message is null.
                messageState.value = response.message ?: "\u64cd\u4f5c\u5931\u8d25"
            }
        }.onFailure { error ->
            if (error is CancellationException) throw error
            // Thrown failures use the same fallback text as a rejected response, so with a null
            // error.message the two cannot be told apart.
            messageState.value = error.message ?: "\u64cd\u4f5c\u5931\u8d25"
        }
        // This runs after every outcome but cancellation (ok, not ok or thrown), so finishedState
        // is reset to false.
        ComposeHelpers.writeVisible(finishedState, false)
    }
}
