/*
 * Composable pieces of a group join card: two full-width list-item buttons and a card body showing
 * the group's name, an optional type label, description, member count, a status line and action
 * buttons. Every one takes caller-owned MutableState holders such as loading, submitted,
 * requestState and errorMessage, reads them to decide what is enabled and shown, and hands them to
 * the click handlers it builds. Membership is worked out from the QR preview response, with the
 * Group as a fallback for the conversation id. Each handler is created inside remember, so one
 * instance is reused until its listed keys change.
 */
package app.comments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.JoinButtonLabel
import app.chat.OpenGroupAction
import lorvenix.core.Group
import lorvenix.core.MainApi
import lorvenix.core.QrResolveResponse
import app.feed.ConfirmButtonLabel
import app.join.ChatActionKeys
import app.join.GroupChatButtonContent
import app.join.JoinGroupAction
import kotlinx.coroutines.CoroutineScope

// ============================================================
// 群组入群卡片内容组件
// ============================================================

// 列表项：提交按钮，加载中时禁用
@Composable
fun LazyItemScope.GroupJoinButtonItem(
    name: String,
    scope: CoroutineScope,
    errorMessage: MutableState<String?>,
    requestState: MutableState<String?>,
    loading: MutableState<Boolean>,
    submitted: MutableState<Boolean>,
    conversation: MutableState<Int?>,
    pendingMessage: MutableState<String?>,
    retryCount: MutableIntState,
    attemptCount: MutableIntState,
    api: MainApi
) {
    // The handler is rebuilt only when scope, errorMessage, api, name or requestState changes; the
    // other holders passed in stay the ones captured when these keys last changed.
    val onClick = remember(scope, errorMessage, api, name, requestState) {
        GroupJoinClick(
            name, scope, errorMessage, loading, submitted, requestState, conversation, pendingMessage,
            retryCount, attemptCount, api
        )
    }
    // Disabled only while loading is true, so a finished submission does not lock this button.
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        enabled = !loading.value
    ) {
        JoinButtonLabel(loading)
    }
}

// 列表项：确认按钮，加载中或已提交时禁用
@Composable
fun LazyItemScope.GroupConfirmButtonItem(
    scope: CoroutineScope,
    errorMessage: MutableState<String?>,
    requestState: MutableState<String?>,
    loading: MutableState<Boolean>,
    submitted: MutableState<Boolean>,
    conversation: MutableState<Int?>,
    pendingMessage: MutableState<String?>,
    confirmState: MutableState<String?>,
    confirmResult: MutableState<String?>,
    retryCount: MutableIntState,
    api: MainApi
) {
    // This call uses a different argument list from the one above and passes confirmState and
    // confirmResult; only scope, errorMessage, requestState and api rebuild it.
    val onClick = remember(scope, errorMessage, requestState, api) {
        GroupJoinClick(
            scope, loading, submitted, conversation, pendingMessage, errorMessage, requestState, confirmState,
            confirmResult, retryCount, api
        )
    }
    // Unlike the join button, this one also stays disabled once submitted is true.
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        enabled = !loading.value && !submitted.value
    ) {
        ConfirmButtonLabel(loading)
    }
}

// 群信息卡片内容：名称、描述、成员数、状态提示和操作按钮
@Composable
fun ColumnScope.GroupJoinContent(
    group: Group,
    preview: QrResolveResponse,
    errorMessage: MutableState<String?>,
    requestState: MutableState<String?>,
    onOpenGroup: (Group) -> Unit,
    onJoined: (Int) -> Unit,
    api: MainApi,
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    submitted: MutableState<Boolean>,
    conversation: MutableState<Int?>
) {
    Column(modifier = Modifier.padding(20.dp)) {
        Text(
            text = group.displayName(),
            style = MaterialTheme.typography.headlineSmall
        )

        // 类型标签
        if (preview.isGroupSpace()) {
            Text(
                text = "群空间",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelMedium
            )
        }

        // 描述
        Text(
            text = group.description ?: group.groupDescription ?: "",
            modifier = Modifier.padding(vertical = 10.dp)
        )

        // 成员数量
        Text(
            text = "${group.memberCount} 位成员",
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )

        // The preview's conversation id wins; the group's id is used only when the preview has
        // none.
        val conversationId = preview.conversationId ?: group.conversationId
        // Either the boolean flag or a membership state of "active" in any letter case counts as
        // membership.
        val isMember = preview.isMember || preview.membershipState.equals("active", ignoreCase = true)
        // A request counts as pending from either field, so one "requested" or "pending" value is
        // enough.
        val hasPendingRequest = preview.membershipState.equals("requested", ignoreCase = true) ||
            preview.requestStatus.equals("pending", ignoreCase = true)
        val isBanned = preview.membershipState.equals("banned", ignoreCase = true)
        // The chat path needs a real conversation: for example, a member with id 0 or null gets no
        // chat button.
        val showChatButton = isMember && conversationId != null && conversationId > 0
        // Group-space members get the group-member path even without a usable conversation id.
        val isGroupMember = preview.isGroupSpace() && isMember

        // 错误信息
        val error = errorMessage.value
        // The error line sits above the status line, and both can show together.
        if (error != null) {
            Text(
                text = error,
                modifier = Modifier.padding(top = 12.dp),
                color = MaterialTheme.colorScheme.error
            )
        }

        // 根据会员关系展示不同内容
        if (showChatButton) {
            // Order matters: membership outranks a pending request, which outranks a ban. A banned
            // user whose request is still pending sees the review message, not the ban message.
            Text(
                text = "你已是群成员",
                modifier = Modifier.padding(top = 12.dp),
                color = MaterialTheme.colorScheme.primary
            )
        } else if (hasPendingRequest || requestState.value == "pending") {
            Text(
                text = "入群申请审核中",
                modifier = Modifier.padding(top = 12.dp),
                color = MaterialTheme.colorScheme.primary
            )
        } else if (isBanned) {
            Text(
                text = "你暂时无法加入此群",
                modifier = Modifier.padding(top = 12.dp),
                color = MaterialTheme.colorScheme.error
            )
        } else if (preview.requestStatus.equals("rejected", ignoreCase = true)) {
            Text(
                text = "上次申请未通过，可重新申请",
                modifier = Modifier.padding(top = 12.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        } else if (requestState.value != null) {
            // Any other non-null local request state, such as a value other than "joined", is
            // shown as a submitted request awaiting review.
            Text(
                text = if (requestState.value == "joined") "已加入群聊" else "入群申请已提交，等待审核",
                modifier = Modifier.padding(top = 12.dp),
                color = MaterialTheme.colorScheme.primary
            )
        }

        // A missing canApply value counts as allowed; only an explicit false blocks applying.
        val canApply = !isMember && preview.canApply != false

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 18.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Any non-null local requestState disables the button. Example: member, conversation
            // id 5, not loading, requestState null, not pending or banned gives true.
            val enabled = !loading.value && requestState.value == null && !hasPendingRequest && !isBanned &&
                (showChatButton || isGroupMember || canApply)
            // errorMessage, submitted, conversation, loading and requestState are passed to the
            // action but are not keys, so changing them alone does not rebuild it.
            val onJoinClick = remember(
                isGroupMember, onOpenGroup, group, showChatButton, onJoined, conversationId, isMember, preview,
                api, scope
            ) {
                JoinGroupAction(
                    isGroupMember, onOpenGroup, group, showChatButton, onJoined, conversationId, isMember, preview,
                    api, scope, errorMessage, submitted, conversation, loading, requestState
                )
            }
            // Weight 1 lets this button take the width left beside the optional outlined button.
            Button(
                onClick = onJoinClick,
                modifier = Modifier.weight(1f),
                enabled = enabled
            ) {
                // The label is chosen from the same three flags that route the click, plus
                // loading.
                GroupChatButtonContent(isGroupMember, showChatButton, isMember, loading)
            }

            // 已在群中：附加操作按钮
            if (isMember) {
                // Rebuilt only when the callback or the group changes.
                val onOpenClick = remember(onOpenGroup, group) {
                    OpenGroupAction(onOpenGroup, group)
                }
                // Shown only for members and disabled while a request is loading.
                OutlinedButton(
                    onClick = onOpenClick,
                    enabled = !loading.value,
                    content = ChatActionKeys.REPLY_KEY
                )
            }
        }
    }
}
