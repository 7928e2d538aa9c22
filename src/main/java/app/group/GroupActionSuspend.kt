/*
 * Three suspend functions each send one request through MainApi inside runCatching and report the
 * outcome through Compose states supplied by the caller. A server rejection or thrown error puts a
 * message into a status or message state. Success updates a message state, a profile state or
 * opens the system share sheet. CancellationException is rethrown so cancellation reaches the
 * caller, and otherwise busyState is set to false at the end; none of these functions ever sets it
 * to true.
 */
package app.group

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import lorvenix.core.FriendActionRequest
import lorvenix.core.GroupActionRequest
import lorvenix.core.GroupSpaceActionRequest
import lorvenix.core.GroupSpacePost
import lorvenix.core.MainApi
import lorvenix.core.PublicProfileRelationship
import lorvenix.core.PublicProfileResponse
import kotlin.coroutines.cancellation.CancellationException

// 生成群邀请链接并打开系统分享面板
suspend fun shareInviteSuspend(
    context: Context,
    api: MainApi,
    groupId: Int,
    statusState: MutableState<String?>,
    messageState: MutableState<String?>,
    busyState: MutableState<Boolean>
) {
    runCatching { api.modifyGroup(GroupActionRequest(action = "create_share_invite", groupId = groupId)) }
        .onSuccess { response ->
            if (response.ok) {
                val link = response.inviteUrl
                    ?: response.url
                    ?: response.inviteToken?.let {
                        "lorvenix://group/join?group_id=$groupId&token=$it"
                    }
                    ?: response.groupCard?.toString()
                // A null or blank link is not an error here: it goes to messageState, while
                // failures go to statusState.
                if (link != null && link.isNotBlank()) {
                    try {
                        val sendIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, link)
                        }
                        // The chooser lets the user pick the target app; any exception from
                        // startActivity is caught below, so the call still completes and busyState
                        // is reset.
                        context.startActivity(Intent.createChooser(sendIntent, "分享群邀请"))
                    } catch (e: Throwable) {
                        statusState.value = e.message ?: "无法打开分享面板"
                    }
                } else {
                    messageState.value = "邀请信息暂不可用"
                }
            } else {
                statusState.value = response.message ?: "邀请链接生成失败"
            }
        }
        .onFailure {
            // Rethrown before any state write, so a cancelled call leaves statusState and
            // busyState unchanged.
            if (it is CancellationException) throw it
            statusState.value = it.message ?: "邀请链接生成失败"
        }
    busyState.value = false
}

// 帖子点赞
suspend fun likePostSuspend(
    api: MainApi,
    groupId: Int,
    target: GroupSpacePost,
    statusState: MutableState<String?>,
    messageState: MutableState<String?>,
    busyState: MutableState<Boolean>
) {
    // 空间互动
    runCatching { api.postGroupspace(GroupSpaceActionRequest(action = "like", groupId = groupId, postId = target.id)) }
        .onSuccess { response ->
            if (!response.ok) {
                statusState.value = response.message ?: "操作失败"
            } else {
                // The same "like" action is sent every time and the response content is not read,
                // so the message does not say whether a like was added or removed.
                messageState.value = "已更新赞状态"
            }
        }
        .onFailure {
            if (it is CancellationException) throw it
            statusState.value = it.message ?: "操作失败"
        }
    busyState.value = false
}

// 拉黑/解除拉黑
suspend fun toggleBlockSuspend(
    api: MainApi,
    groupId: Int,
    target: PublicProfileRelationship?,
    statusState: MutableState<PublicProfileResponse?>,
    messageState: MutableState<String?>,
    busyState: MutableState<Boolean>
) {
    // The action is chosen from the current blocked flag; a null target or a blocked value of
    // false gives "block".
    val action = if (target?.blocked == true) "unblock" else "block"
    runCatching { api.manageFriends(FriendActionRequest(action = action, targetUserId = groupId)) }
        .onSuccess { response ->
            if (response.ok) {
                // Only relationship is replaced: blocked becomes true for "block", and following
                // and canManageBlock are kept; a null target gives a null relationship, and a null
                // profile stays null.
                statusState.value = statusState.value?.copy(
                    relationship = target?.let { PublicProfileRelationship(action == "block", it.following, it.canManageBlock) }
                )
                messageState.value = if (action == "block") "已拉黑该用户" else "已解除拉黑"
            } else {
                // Unlike the other two functions, both rejections and thrown errors here go to
                // messageState, because statusState holds the profile.
                messageState.value = response.message ?: "操作失败"
            }
        }
        .onFailure {
            if (it is CancellationException) throw it
            messageState.value = it.message ?: "操作失败"
        }
    // Reset on every outcome but cancellation so the control becomes usable again.
    busyState.value = false
}
