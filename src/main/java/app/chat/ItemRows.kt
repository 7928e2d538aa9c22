package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.dp
import app.account.SecurityEventComposable
import app.components.Avatar
import lorvenix.core.AccountLoginHistory
import lorvenix.core.AccountSecurityEvent
import lorvenix.core.CallHistoryItem
import lorvenix.core.MomentComment

/*
 * The rows ComposableItemRenderer draws, one per list it serves: a call record, a moment comment,
 * a login record and a security event.
 */

/** A shared item of a conversation, keyed by its id and owner (CacheKeyMapper kind 7). */
interface SharedContentItem {
    val id: Int
    val ownerId: Int
}

/** A call's status in words. */
internal fun CallHistoryItem.statusText(): String = when (status) {
    "completed" -> "已接通"
    "missed", "rejected", "cancelled", "timeout" -> "未接通"
    "failed" -> "失败"
    "active" -> "通话中"
    else -> "呼叫中"
}

/** One call of the history: direction, kind, status and, once answered, its length. */
internal fun CallHistoryItem.recordText(): String {
    val status = statusText()
    val detail = if (status == "已接通") " %d:%02d".format(durationSec / 60, durationSec % 60) else ""
    return "${if (isOutgoing) "呼出" else "呼入"} · ${if (callType == "video") "视频通话" else "语音通话"} · $status$detail"
}

/** One call of the history, as the call panel words it. */
@Composable
fun CallStatusChip(item: CallHistoryItem) {
    Text(item.recordText(), style = MaterialTheme.typography.labelMedium)
}

private fun MomentComment.authorName(): String =
    authorNickname?.takeIf { it.isNotBlank() } ?: nickname?.takeIf { it.isNotBlank() } ?: "用户 #$userId"

@Composable
fun MomentCommentHeadline(item: MomentComment) {
    Text(item.authorName(), style = MaterialTheme.typography.labelMedium)
}

@Composable
fun MomentCommentSupporting(item: MomentComment) {
    Text(item.content)
}

@Composable
fun MomentCommentLeading(item: MomentComment) {
    Avatar(item.avatarUrl ?: item.authorName(), size = 32.dp)
}

/** A login record: its result, then app, address and time (as the account's security page shows it). */
@Composable
fun AccountLoginHistoryContent(item: AccountLoginHistory) {
    Column {
        Text(if (item.result == "success") "登录成功" else "登录未通过")
        Text(listOfNotNull(item.appId, item.ip, item.createdAt).filter { it.isNotBlank() }.joinToString(" · ").ifBlank { "登录记录" })
    }
}

/** A security event: its title and its details, drawn by the account's own event composable. */
@Composable
fun AccountSecurityEventContent(item: AccountSecurityEvent) {
    Column {
        SecurityEventComposable(item, 0).invoke(currentComposer, 0)
        SecurityEventComposable(item, 1).invoke(currentComposer, 0)
    }
}
