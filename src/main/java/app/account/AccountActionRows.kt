package app.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import app.comments.CopyAccountExportAction
import app.comments.ShareAccountFileAction
import app.comments.deleteAccountAction
import app.comments.logoutAllDevicesAction
import app.export.ExportJob
import app.feed.DiscoverLoadCoroutine
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lorvenix.core.Article
import lorvenix.core.ArticleComment
import lorvenix.core.MainApi
import lorvenix.core.ProfilePrivacySettings
import lorvenix.core.SessionManager
import lorvenix.core.User

/**
 * The account's own actions on the 账号与安全 page: 退出所有设备 (logoutAllDevicesAction), 注销账号
 * with an email code (DiscoverLoadCoroutine mode 3 mails it, deleteAccountAction sends it) and
 * 导出我的数据 (ExportJob, then 分享文件 or 复制摘要). A sign-out or deletion ends in [onClose], where
 * the me page sees that no one is signed in.
 */
@Composable
fun AccountActionRows(api: MainApi, session: SessionManager, onClose: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope { Dispatchers.Main }
    val message = remember { mutableStateOf<String?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    // log out of all devices
    val logoutDialog = remember { mutableStateOf(false) }
    val loggingOut = remember { mutableStateOf(false) }
    // delete the account: the code request's states in DiscoverLoadCoroutine mode 3's order
    val codeStatus = remember { mutableStateOf<Any?>(null) }
    val sendDialog = remember { mutableStateOf<Any?>(false) }
    val confirmDialog = remember { mutableStateOf<Any?>(false) }
    val sending = remember { mutableStateOf<Any?>(false) }
    val code = remember { mutableStateOf("") }
    val deleting = remember { mutableStateOf(false) }
    // export my data
    val exporting = remember { mutableStateOf(false) }
    val exportFile = remember { mutableStateOf<String?>(null) }
    val exportText = remember { mutableStateOf<String?>(null) }

    Column {
        ActionRow("\u9000\u51fa\u6240\u6709\u8bbe\u5907", "\u64a4\u9500\u6240\u6709\u767b\u5f55\u4f1a\u8bdd\u548c\u63a8\u9001\u7ed1\u5b9a\uff0c\u5f53\u524d\u8bbe\u5907\u4e5f\u9700\u8981\u91cd\u65b0\u767b\u5f55") {
            logoutDialog.value = true
        }
        ActionRow("\u6ce8\u9500\u8d26\u53f7", "\u6ce8\u9500\u4f1a\u64a4\u9500\u4f1a\u8bdd\u3001\u505c\u7528\u63a8\u9001\u5e76\u5173\u95ed\u8d26\u53f7\u3002\u6b64\u64cd\u4f5c\u4e0d\u53ef\u6062\u590d\u3002") {
            codeStatus.value = null
            sendDialog.value = true
        }
        ActionRow("\u5bfc\u51fa\u6211\u7684\u6570\u636e", "\u5bfc\u51fa\u516c\u5f00\u8d44\u6599\u3001\u8bbe\u5907\u5386\u53f2\u548c\u5b89\u5168\u4e8b\u4ef6\u6458\u8981") {
            if (!exporting.value) {
                exporting.value = true
                scope.launch { ExportJob(api, context, error, exportFile, exportText, exporting, null).invoke(this) }
            }
        }
        exportFile.value?.let { path ->
            Row(Modifier.padding(horizontal = 8.dp)) {
                Text(File(path).name, Modifier.padding(8.dp).weight(1f), style = MaterialTheme.typography.labelSmall)
                TextButton(onClick = {
                    val uri = FileProvider.getUriForFile(context, "com.galnenia.lorvenix.fileprovider", File(path))
                    ShareAccountFileAction(uri.toString(), context, message).invoke()
                }) { shareFileButton() }
                TextButton(onClick = { CopyAccountExportAction(context, exportText.value.orEmpty(), message).invoke() }) { copySummaryButton() }
            }
        }
        (error.value ?: message.value ?: codeStatus.value as? String)?.let {
            Text(it, Modifier.padding(horizontal = 16.dp), color = if (error.value != null) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary)
        }
    }

    if (logoutDialog.value) {
        AlertDialog(
            onDismissRequest = { if (!loggingOut.value) logoutDialog.value = false },
            confirmButton = {
                TextButton(enabled = !loggingOut.value, onClick = {
                    val owner = session.currentOwner() ?: return@TextButton
                    loggingOut.value = true
                    scope.launch { logoutAllDevicesAction(api, session, owner, onClose, context, error, loggingOut, logoutDialog).invoke(this) }
                }) { logoutButton() }
            },
            dismissButton = { TextButton(onClick = { logoutDialog.value = false }) { cancelButton() } },
            title = { Text("\u9000\u51fa\u6240\u6709\u8bbe\u5907\uff1f") },
            text = { Text("\u6240\u6709\u624b\u673a\u3001\u5e73\u677f\u548c\u7f51\u9875\u4f1a\u8bdd\u90fd\u4f1a\u5931\u6548\u3002\u5b8c\u6210\u540e\u9700\u8981\u91cd\u65b0\u767b\u5f55\uff0c\u4e14\u5f53\u524d\u8bbe\u5907\u4e0a\u7684\u63a8\u9001\u7ed1\u5b9a\u4f1a\u88ab\u79fb\u9664\u3002") },
        )
    }

    if (sendDialog.value == true) {
        AlertDialog(
            onDismissRequest = { sendDialog.value = false },
            confirmButton = {
                TextButton(enabled = sending.value != true, onClick = {
                    sending.value = true
                    scope.launch { DiscoverLoadCoroutine(api, codeStatus, sendDialog, confirmDialog, sending, 3).invoke(this) }
                }) { applyButton() }
            },
            dismissButton = { TextButton(onClick = { sendDialog.value = false }) { cancelDialogButton() } },
            title = { Text("\u53d1\u9001\u6ce8\u9500\u9a8c\u8bc1\u7801\uff1f") },
            text = {
                Column {
                    Text("\u9a8c\u8bc1\u7801\u5c06\u53d1\u9001\u5230\u8d26\u53f7\u5df2\u9a8c\u8bc1\u90ae\u7bb1\uff0c10 \u5206\u949f\u5185\u6709\u6548\u3002")
                    (codeStatus.value as? String)?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
            },
        )
    }

    if (confirmDialog.value == true) {
        DeleteAccountDialog(api, code, deleting, message, confirmDialog) {
            scope.launch {
                session.clear(context)
                onClose()
            }
        }
    }
}

@Composable
private fun DeleteAccountDialog(
    api: MainApi,
    code: MutableState<String>,
    deleting: MutableState<Boolean>,
    message: MutableState<String?>,
    visible: MutableState<Any?>,
    onAccountDeleted: () -> Unit,
) {
    val scope = rememberCoroutineScope { Dispatchers.Main }
    // What deleteAccountAction clears once the account is gone; this page holds none of it.
    val loggedIn = remember { mutableStateOf(true) }
    val currentUser = remember { mutableStateOf<User?>(null) }
    val privacy = remember { mutableStateOf<ProfilePrivacySettings?>(null) }
    val savedToken = remember { mutableStateOf<String?>(null) }
    val articles = remember { mutableStateOf<List<Article>>(emptyList()) }
    val comments = remember { mutableStateOf<List<ArticleComment>>(emptyList()) }
    AlertDialog(
        onDismissRequest = { if (!deleting.value) visible.value = false },
        confirmButton = {
            TextButton(enabled = !deleting.value && code.value.isNotBlank(), onClick = {
                deleting.value = true
                scope.launch {
                    deleteAccountAction(
                        api, code, onAccountDeleted, message, loggedIn, currentUser, privacy, savedToken, articles, comments, deleting,
                    ).invoke(this)
                }
            }) { Text("\u6ce8\u9500\u8d26\u53f7") }
        },
        dismissButton = { TextButton(onClick = { visible.value = false }, enabled = !deleting.value) { cancelConfirmButton() } },
        title = { Text("\u786e\u8ba4\u6ce8\u9500\u8d26\u53f7\uff1f") },
        text = {
            Column {
                OutlinedTextField(value = code.value, onValueChange = { code.value = it }, label = { Text("\u90ae\u7bb1\u9a8c\u8bc1\u7801") }, singleLine = true)
                message.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        },
    )
}

@Composable
private fun ActionRow(title: String, summary: String, onClick: () -> Unit) {
    ListItem(
        headlineContent = { Text(title) },
        supportingContent = { Text(summary) },
        modifier = Modifier.clickable(onClick = onClick),
    )
}
