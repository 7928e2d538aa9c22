/*
 * Sends friend-remark and video-edit requests through MainApi, copies each outcome into Compose
 * state, and runs suspending mutations one at a time so that a newer request of equal or higher
 * priority cancels the one already running. saveFriendInfo and editVideo each make one API call
 * inside runCatching. Each shows the server's message or the error's message when the call does
 * not succeed, and both end by resetting their busy state. runSerializedMutation keeps the current
 * request's handle in a shared AtomicReference and runs the block under a Mutex, so a cancelled
 * holder finishes before the next block starts.
 */
package app.feed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutationInterruptedException
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.profile2.scrollTo
import app.profile2.setRefreshing
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import lorvenix.core.FriendActionRequest
import lorvenix.core.FriendUser
import lorvenix.core.MainApi
import lorvenix.core.VideoItem
import lorvenix.core.VideoManageRequest
import w0.MutatorHandle
import java.util.concurrent.atomic.AtomicReference

internal suspend fun saveFriendInfo(
    scope: CoroutineScope,
    apiClient: MainApi,
    item: FriendUser,
    remark: MutableState<String>,
    group: MutableState<String>,
    friends: MutableState<List<FriendUser>>,
    message: MutableState<String?>,
    editingFriend: MutableState<FriendUser?>,
    busy: MutableState<Boolean>
) {
    // The id is taken once, so the map below only replaces the friend that was submitted.
    val id = item.id
    runCatching {
        apiClient.manageFriends(
            FriendActionRequest(
                action = "remark",
                targetUserId = id,
                remarkName = remark.value.trim(),
                friendGroup = group.value.trim()
            )
        )
    }.onSuccess { result ->
        if (result.ok) {
            // Only the entry with a matching id is replaced. Its remark and group are trimmed, and
            // a blank value becomes null, so entering only spaces clears the field instead of
            // storing them.
            friends.value = friends.value.map {
                if (it.id == id) {
                    it.copy(
                        remarkName = remark.value.trim().ifBlank { null },
                        friendGroup = group.value.trim().ifBlank { null }
                    )
                } else {
                    it
                }
            }
            message.value = "好友信息已更新"
            editingFriend.value = null
        } else {
            // The server's message is used when present; the fixed fallback is used only when it
            // is null.
            message.value = result.message ?: "保存好友信息失败"
        }
    }.onFailure { error ->
        message.value = error.message ?: "保存好友信息失败"
    }
    // This runs after every branch, so busy is cleared whether the call succeeded, was refused or
    // threw.
    busy.value = false
}

internal suspend fun editVideo(
    scope: CoroutineScope,
    apiClient: MainApi,
    video: VideoItem,
    editTitle: MutableState<String>,
    editContent: MutableState<String>,
    editing: MutableState<Boolean>,
    refreshKey: MutableIntState,
    busy: MutableState<Boolean>,
    message: MutableState<String?>
) {
    runCatching {
        apiClient.manageVideo(
            VideoManageRequest(
                action = "edit",
                videoId = video.id,
                title = editTitle.value.trim(),
                content = editContent.value.trim()
            )
        )
    }.onSuccess { result ->
        if (result.ok) {
            editing.value = false
            // The current key plus one is passed to scrollTo, for example 4 becomes 5.
            scrollTo(refreshKey, refreshKey.intValue + 1)
        } else {
            message.value = result.message ?: "保存失败"
        }
    }.onFailure { error ->
        message.value = error.message ?: "保存失败"
    }
    setRefreshing(busy, false)
}

/**
 * Runs [block] on [receiver] while holding [mutationMutex]. A request with a lower priority than
 * the one currently running is rejected; otherwise the running request is cancelled.
 */
internal suspend fun <T, R> CoroutineScope.runSerializedMutation(
    latestRequestRef: AtomicReference<MutatorHandle?>,
    mutationMutex: Mutex,
    priority: MutatePriority,
    receiver: T,
    block: suspend T.() -> R
): R {
    // The handle pairs the priority with the caller's Job so a later request can cancel this
    // coroutine. The !! requires the context to hold a Job.
    val requestToken = MutatorHandle(priority, coroutineContext[Job]!!)
    while (true) {
        // This loop retries when another request swaps the reference between get and
        // compareAndSet.
        val latestRequest = latestRequestRef.get()
        // Only a strictly lower priority is rejected; an equal or higher one takes over from the running
        // request.
        if (latestRequest != null && requestToken.priority < latestRequest.priority) {
            throw CancellationException("Current mutation had a higher priority")
        }
        if (latestRequestRef.compareAndSet(latestRequest, requestToken)) {
            // The previous job is cancelled only after this request wins the swap, so each
            // takeover interrupts exactly the request it displaced.
            latestRequest?.job?.cancel(MutationInterruptedException())
            break
        }
    }
    // The lock makes this block wait until a cancelled predecessor has left its own critical
    // section.
    return mutationMutex.withLock {
        try {
            receiver.block()
        } finally {
            // The reference is cleared only if it still holds this token, so a finishing request
            // never erases a newer one that replaced it.
            latestRequestRef.compareAndSet(requestToken, null)
        }
    }
}
