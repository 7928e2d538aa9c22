/*
 * Stateless row: the record, the busy flag and both callbacks all come from the caller, which also
 * decides what the action strings "accept" and "reject" mean and when isProcessing is raised or
 * lowered.
 */
package app.profile2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import lorvenix.core.FriendRequestHistoryItem

/**
 * One friend request record: the peer, the message, and for a pending incoming request the
 * accept and reject actions; tapping it opens the peer's profile.
 */
@Composable
fun RequestRecordCard(
    item: FriendRequestHistoryItem,
    isProcessing: Boolean,
    onAction: (FriendRequestHistoryItem, String) -> Unit,
    onOpenProfile: (FriendRequestHistoryItem) -> Unit,
) {
    // The headline falls back from nickname to username to a label built from peerUserId, so a
    // record with neither name still shows something; for peer 42 the label ends in #42.
    ListItem(
        headlineContent = { Text(item.peerNickname ?: item.peerUsername ?: "用户 #${item.peerUserId}") },
        supportingContent = { Text("${if (item.direction == "incoming") "收到" else "发出"} · ${item.requestStatus} · ${item.message}") },
        trailingContent = {
            if (item.direction == "incoming" && item.requestStatus == "pending") Row {
                // Both buttons read the same isProcessing, so while the caller handles one action
                // neither button can be pressed again, which keeps one record from being sent
                // accept and reject together.
                TextButton(onClick = { onAction(item, "accept") }, enabled = !isProcessing) { Text("同意") }
                TextButton(onClick = { onAction(item, "reject") }, enabled = !isProcessing) { Text("拒绝") }
            }
        },
        modifier = Modifier.clickable { onOpenProfile(item) },
    )
}
