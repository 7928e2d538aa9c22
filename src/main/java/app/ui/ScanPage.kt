package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.JoinGroupCoroutine
import app.chat.QrInviteLoader
import app.profile2.showCameraScanner
import kotlinx.coroutines.launch
import lorvenix.core.QrResolveResponse

/**
 * 扫一扫: the camera scanner (相册 reads a picture instead), then the scanned code's result, which
 * QrInviteLoader resolves (qr.php, or group_control.php for a signed group card). A group opens
 * through [onOpenGroup] as a group link does (a member's hub, else its intro and join page); a code
 * with an invite token joins with it first.
 */
@Composable
internal fun ScanPage(onOpenGroup: (Int) -> Unit, onClose: () -> Unit) {
    var code by remember { mutableStateOf<String?>(null) }
    val scanned = code
    if (scanned == null) {
        BackHandler(onBack = onClose)
        showCameraScanner({ code = it }, onClose)
    } else {
        BackHandler { code = null }
        ScanResult(scanned, onOpenGroup) { code = null }
    }
}

/** 扫码结果: the states QrInviteLoader.resolveInvite fills, shown as they change. */
@Composable
private fun ScanResult(code: String, onOpenGroup: (Int) -> Unit, onBack: () -> Unit) {
    val api = currentApi()
    val loading = remember(code) { mutableStateOf<Any?>(true) }
    val error = remember(code) { mutableStateOf<Any?>(null) }
    val result = remember(code) { mutableStateOf<Any?>(null) }
    val questions = remember(code) { mutableStateOf<Any?>(null) }
    var joining by remember(code) { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    LaunchedEffect(code) { QrInviteLoader(loading, error, result, code, api, questions).resolveInvite() }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
            Text("扫码结果", style = MaterialTheme.typography.titleLarge)
        }
        if (loading.value == true) CircularProgressIndicator()
        (error.value as String?)?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        val response = result.value as QrResolveResponse? ?: return@Column
        val group = response.buildGroup()
        if (group == null) {
            Text("无法识别二维码", style = MaterialTheme.typography.titleMedium)
            Text(response.message ?: "链接已失效或没有权限")
            return@Column
        }
        Text(group.displayName, style = MaterialTheme.typography.titleMedium)
        Text("${group.memberCount} 人" + group.description?.takeIf { it.isNotBlank() }?.let { " · $it" }.orEmpty())
        val token = response.inviteToken
        when {
            response.isMember -> Button(onClick = { onOpenGroup(group.id) }) { Text("进入群聊") }
            token.isNullOrBlank() -> Button(onClick = { onOpenGroup(group.id) }) { Text("申请加入") }
            else -> Button(enabled = !joining, onClick = {
                joining = true
                scope.launch {
                    JoinGroupCoroutine({ joining = it }, api, group.id, emptyMap(), token, { error.value = it }) { status, _ ->
                        if (status == "joined") onOpenGroup(group.id) else error.value = "入群申请已提交，等待审核"
                    }.invoke(this)
                }
            }) { Text("申请加入") }
        }
    }
}
