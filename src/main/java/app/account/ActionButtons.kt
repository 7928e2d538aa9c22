/*
 * Composables with no parameters that supply fixed button content and empty-list placeholders for
 * the account screens. The applyButton and logoutButton labels use the theme's error color. The
 * three empty-state functions pass a title and a hint to EmptyState for the login, device and
 * security-event lists.
 */
package app.account

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.widgets.EmptyState

@Composable
internal fun cancelButton() {
    Text("取消")
}

@Composable
internal fun applyButton() {
    Text("申请", color = MaterialTheme.colorScheme.error)
}

@Composable
internal fun cancelDialogButton() {
    Text("取消")
}

@Composable
internal fun logoutButton() {
    Text("退出", color = MaterialTheme.colorScheme.error)
}

@Composable
internal fun removeDeviceButton() {
    Text("解除")
}

@Composable
internal fun shareFileButton() {
    Text("分享文件")
}

@Composable
internal fun copySummaryButton() {
    // The null contentDescription leaves the icon unlabeled, so accessibility services read only
    // the text. The three children have no Row of their own, so the calling container decides how
    // they are arranged.
    Icon(Icons.Filled.ContentCopy, contentDescription = null)
    Spacer(Modifier.width(6.dp))
    Text("复制摘要")
}

@Composable
internal fun editButton() {
    Text("修改")
}

@Composable
internal fun cancelEditButton() {
    Text("取消")
}

@Composable
internal fun emptyLoginRecords() {
    EmptyState("暂无登录记录", "新的登录会显示在这里")
}

@Composable
internal fun emptyDeviceRecords() {
    EmptyState("暂无设备记录", "重新登录后会在这里显示")
}

@Composable
internal fun emptySecurityEvents() {
    EmptyState("暂无安全事件", "账号安全变更会显示在这里")
}

@Composable
internal fun defaultCancelButton() {
    Text("取消")
}

@Composable
internal fun cancelConfirmButton() {
    Text("取消")
}
