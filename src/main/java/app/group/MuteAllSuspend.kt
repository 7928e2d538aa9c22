/*
 * Toggles a group's mute-all setting: it reads the current flag from the loaded group summary,
 * asks the server for the opposite value, and on success hands its states to launchDraft. A
 * rejected or failed request only writes a message. MuteAllSuspend wraps the function as a suspend
 * (CoroutineScope) -> Unit so it can be launched, storing star-projected states and casting them
 * back to their concrete types on each call.
 */
package app.group

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import lorvenix.core.GroupActionRequest
import lorvenix.core.GroupSummaryResponse
import lorvenix.core.MainApi
import app.profile2.launchDraft

/**
 * Besides muteState, messageState and busyState, every parameter is only forwarded to launchDraft;
 * this function never writes muteState itself.
 */
suspend fun muteAllSuspend(
    api: MainApi,
    groupId: Int,
    muteState: MutableState<GroupSummaryResponse?>,
    messageState: MutableState<String?>,
    scope: CoroutineScope,
    refreshState: MutableState<Any?>,
    toastState: MutableState<String?>,
    dialogState: MutableState<Boolean>,
    errorHolder: MutableIntState,
    retryState: MutableState<Any?>,
    loadingFlag: MutableState<Boolean>,
    pendingState: MutableState<Any?>,
    successState: MutableState<Any?>,
    cancelState: MutableState<Any?>,
    refreshFlag: MutableState<Any?>,
    reloadState: MutableState<Any?>,
    dismissState: MutableState<Any?>,
    navState: MutableState<Any?>,
    progressState: MutableState<Any?>,
    permissionState: MutableState<Any?>,
    finishState: MutableState<Any?>,
    busyState: MutableState<Boolean>
) {
    // 群禁言变更
    runCatching {
        // The setting is inverted from the loaded value: muteAll 1 gives enabled = false; 0, any
        // other number, or a missing summary or data gives enabled = true.
        val enabled = !(
            muteState.value?.data
                ?.muteAll == 1
        )
        // The read sits inside runCatching, so an exception while reading the state is reported
        // like a request failure.
        api.updateGroupSettings(
            GroupActionRequest(
                action = "mute_all",
                groupId = groupId,
                enabled = enabled
            )
        )
    }.onSuccess { response ->
        if (!response.ok) {
            // On rejection launchDraft is not called, so no follow-up work runs and the local
            // state keeps the old flag.
            messageState.value = response.message ?: "群设置失败"
        } else {
            // The arguments are positional and interleave states with api, groupId and the number
            // 30, so their order must match launchDraft's parameter list exactly.
            launchDraft(
                scope,
                refreshState,
                messageState,
                toastState,
                dialogState,
                errorHolder,
                retryState,
                api,
                groupId,
                muteState,
                loadingFlag,
                pendingState,
                successState,
                cancelState,
                refreshFlag,
                reloadState,
                dismissState,
                navState,
                progressState,
                permissionState,
                30,
                finishState
            )
        }
    }.onFailure {
        // Rethrown first so a cancelled call skips both the message and the busyState reset.
        if (it is CancellationException) throw it
        messageState.value = it.message ?: "群设置失败"
    }
    // Cleared after both success and failure (not cancellation), because runCatching turns thrown
    // errors into the failure branch.
    busyState.value = false
}

/**
 * The coroutine StartLoadingTask (variant 1) and StopLoadingTask (variant 0) launch, with the
 * lowered form's trailing completion: both run muteAllSuspend, which flips the current flag.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class MuteAllSuspend(
    private val api: MainApi, private val groupId: Int, private val muteState: MutableState<*>,
    private val messageState: MutableState<*>, private val scope: CoroutineScope, private val refreshState: MutableState<*>,
    private val toastState: MutableState<*>, private val dialogState: MutableState<*>, private val errorHolder: MutableIntState,
    private val retryState: MutableState<*>, private val loadingFlag: MutableState<*>, private val pendingState: MutableState<*>,
    private val successState: MutableState<*>, private val cancelState: MutableState<*>, private val refreshFlag: MutableState<*>,
    private val reloadState: MutableState<*>, private val dismissState: MutableState<*>, private val navState: MutableState<*>,
    private val progressState: MutableState<*>, private val permissionState: MutableState<*>, private val finishState: MutableState<*>,
    private val busyState: MutableState<*>, completion: Continuation<*>?, variant: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The casts are unchecked because of type erasure: a state of the wrong type is not rejected
     * here and fails only when its value is later read as the concrete type.
     */
    override suspend fun invoke(p1: CoroutineScope) = muteAllSuspend(
        api, groupId, muteState as MutableState<GroupSummaryResponse?>, messageState as MutableState<String?>, scope,
        refreshState as MutableState<Any?>, toastState as MutableState<String?>, dialogState as MutableState<Boolean>, errorHolder,
        retryState as MutableState<Any?>, loadingFlag as MutableState<Boolean>, pendingState as MutableState<Any?>,
        successState as MutableState<Any?>, cancelState as MutableState<Any?>, refreshFlag as MutableState<Any?>,
        reloadState as MutableState<Any?>, dismissState as MutableState<Any?>, navState as MutableState<Any?>,
        progressState as MutableState<Any?>, permissionState as MutableState<Any?>, finishState as MutableState<Any?>,
        busyState as MutableState<Boolean>,
    )
}
