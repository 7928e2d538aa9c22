/*
 * Sends an accept or a reject for one incoming friend request through api.manageFriends. Both
 * functions write the resulting text into actionError and then bump refreshKey, so the list
 * reloads. Both send the request's own id and fall back to the user's id.
 */
package app.feed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import lorvenix.core.FriendActionRequest
import lorvenix.core.FriendUser
import lorvenix.core.MainApi
import app.profile2.updateCounter
import kotlin.coroutines.cancellation.CancellationException

/**
 * Accepts an incoming request. Every outcome ends up as text in actionError, the success message
 * included; only a cancellation goes on to the caller.
 */
internal suspend fun acceptFriendRequest(
    api: MainApi,
    u: FriendUser,
    actionError: MutableState<String?>,
    refreshKey: MutableIntState,
) {
    runCatching {
        // For example, requestId null and id 42 sends requestId 42.
        api.manageFriends(
            FriendActionRequest(
                action = "accept",
                requestId = u.requestId ?: u.id,
            )
        )
    }.onSuccess { result ->
        actionError.value = if (result.success) "已添加好友" else result.message ?: "同意好友申请失败"
    }.onFailure { error ->
        if (error is CancellationException) throw error
        // When the error has no message, the fixed fallback text is shown instead.
        actionError.value = error.message ?: "同意好友申请失败"
    }
    // This runs after both success and failure. Only a rethrown cancellation skips the refresh.
    updateCounter(refreshKey, refreshKey.intValue + 1)
}

/**
 * Follows exactly the rules of acceptFriendRequest, with the "reject" action and its own message
 * texts.
 */
internal suspend fun rejectFriendRequest(
    api: MainApi,
    u: FriendUser,
    actionError: MutableState<String?>,
    refreshKey: MutableIntState,
) {
    runCatching {
        api.manageFriends(
            FriendActionRequest(
                action = "reject",
                requestId = u.requestId ?: u.id,
            )
        )
    }.onSuccess { result ->
        actionError.value = if (result.success) "已拒绝好友申请" else result.message ?: "拒绝好友申请失败"
    }.onFailure { error ->
        if (error is CancellationException) throw error
        actionError.value = error.message ?: "拒绝好友申请失败"
    }
    // As in accept, the counter goes up by one whatever the server answered.
    updateCounter(refreshKey, refreshKey.intValue + 1)
}
