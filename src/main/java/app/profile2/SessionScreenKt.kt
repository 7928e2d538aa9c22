/*
 * Builds a Compose screen for the account's login sessions: it lists them, lets the user remove
 * one, sign out, or change the password. refreshSessions fills the sessions, devices, current,
 * loading and error state holders from MainApi.getSessions in a coroutine on the screen's scope;
 * it runs on first composition, from the refresh button, after a successful removal of another
 * device and after a password change. The revoke and sign-out flows share one busy flag, and the
 * password flow has its own passwordBusy flag; while set, these flags disable the matching buttons
 * and block dialog dismissal. Removing the entry whose kind is 1, or signing out, clears the local
 * SessionManager and then calls onClose.
 */
package app.profile2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lorvenix.core.ActiveSession
import lorvenix.core.MainApi
import lorvenix.core.SessionManager

@Composable
fun SessionScreen(api: MainApi, session: SessionManager, onClose: () -> Unit) {
    // These five are plain MutableState holders, not delegated vars, because refreshSessions
    // writes to them from outside this composable.
    val sessions = remember { mutableStateOf<List<ActiveSession>>(emptyList()) }
    val devices = remember { mutableStateOf<List<ActiveSession>>(emptyList()) }
    val current = remember { mutableStateOf<ActiveSession?>(null) }
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    // A non-null value opens the removal confirmation dialog for that entry. It is cleared on
    // cancel or on success, and kept when the request fails.
    var pendingRevoke by remember { mutableStateOf<ActiveSession?>(null) }
    var busy by remember { mutableStateOf(false) }
    var message by remember { mutableStateOf<String?>(null) }
    var showSignOut by remember { mutableStateOf(false) }
    var showPasswordDialog by remember { mutableStateOf(false) }
    // rememberSaveable keeps the typed password fields across activity recreation. They are
    // cleared only after a successful change.
    val oldPassword = rememberSaveable { mutableStateOf("") }
    val newPassword = rememberSaveable { mutableStateOf("") }
    val confirmPassword = rememberSaveable { mutableStateOf("") }
    var passwordBusy by remember { mutableStateOf(false) }
    // Coroutines launched on this scope are cancelled when the screen leaves composition,
    // including any request still in flight.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // The Unit key makes the first load run once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        refreshSessions(scope, loading, sessions, current, error, devices, api)
    }

    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClose) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Text(
                "\u8d26\u53f7\u4e0e\u5b89\u5168",
                Modifier.weight(1f),
                style = MaterialTheme.typography.titleLarge
            )
            IconButton(onClick = { refreshSessions(scope, loading, sessions, current, error, devices, api) }) {
                Icon(Icons.Filled.Refresh, contentDescription = null)
            }
        }
        message?.let {
            Text(it, Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.primary)
        }
        // Error text from a failed load, removal or password change. Each refresh clears it when
        // it starts.
        error.value?.let {
            Text(it, Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.error)
        }
        // Only block the screen with a progress bar while nothing has been loaded yet
        if (loading.value && sessions.value.isEmpty()) {
            LinearProgressIndicator(Modifier.fillMaxWidth())
        }
        LazyColumn(
            contentPadding = PaddingValues(12.dp, 8.dp, 12.dp, 8.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The password button is gated by passwordBusy and the sign-out button by busy, so one
            // flow in progress does not disable the other.
            item {
                Column {
                    TextButton(onClick = { showPasswordDialog = true }, enabled = !passwordBusy) { Text("修改密码") }
                    TextButton(onClick = { showSignOut = true }, enabled = !busy) { Text("退出登录") }
                }
            }
            // The current session is only shown as a header and has no remove button of its own.
            current.value?.let { self ->
                item { Text(self.name, style = MaterialTheme.typography.titleMedium) }
            }
            // Rows from both lists look the same. Tapping remove only records the entry; the
            // request is sent from the confirmation dialog.
            items(sessions.value) { entry ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(entry.name, Modifier.weight(1f))
                    TextButton(onClick = { pendingRevoke = entry }, enabled = !busy) { Text("移除") }
                }
            }
            items(devices.value) { entry ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(entry.name, Modifier.weight(1f))
                    TextButton(onClick = { pendingRevoke = entry }, enabled = !busy) { Text("移除") }
                }
            }
        }
    }

    pendingRevoke?.let { target ->
        val otherDevice = target.kind != 1
        AlertDialog(
            onDismissRequest = { if (!busy) pendingRevoke = null },
            confirmButton = {
                TextButton(enabled = !busy, onClick = {
                    scope.launch {
                        busy = true
                        try {
                            api.revokeSession(target.id)
                            message = if (otherDevice) "已移除该设备" else "已退出当前设备"
                            pendingRevoke = null
                            // For kind 1 the local session is cleared and the screen closes.
                            // return@launch skips the refresh, but the finally block still resets
                            // busy.
                            if (!otherDevice) {
                                session.clear(context)
                                onClose()
                                return@launch
                            }
                            // The refresh runs as its own coroutine, so busy is reset right away
                            // rather than waiting for the list to reload.
                            refreshSessions(scope, loading, sessions, current, error, devices, api)
                        } catch (e: Exception) {
                            // On failure pendingRevoke stays set, so the dialog remains open and
                            // the error appears on the screen behind it.
                            error.value = e.message
                        } finally {
                            busy = false
                        }
                    }
                }) { Text("确定") }
            },
            dismissButton = {
                TextButton(onClick = { pendingRevoke = null }, enabled = !busy) { Text("取消") }
            },
            title = { Text(if (otherDevice) "移除设备" else "退出当前设备") },
            text = { Text(if (otherDevice) "该设备将被强制下线。" else "将退出当前设备上的登录。") }
        )
    }

    // The local session is cleared only after logout succeeds. On failure the exception text goes
    // to message, shown in the primary color, and the dialog stays open.
    if (showSignOut) {
        AlertDialog(
            onDismissRequest = { if (!busy) showSignOut = false },
            confirmButton = {
                TextButton(enabled = !busy, onClick = {
                    scope.launch {
                        busy = true
                        try {
                            api.logout()
                            session.clear(context)
                            showSignOut = false
                            onClose()
                        } catch (e: Exception) {
                            message = e.message
                        } finally {
                            busy = false
                        }
                    }
                }) { Text("退出登录") }
            },
            dismissButton = {
                TextButton(onClick = { showSignOut = false }, enabled = !busy) { Text("取消") }
            },
            title = { Text("退出登录") },
            text = { Text("确定退出当前账号？") }
        )
    }

    if (showPasswordDialog) {
        AlertDialog(
            onDismissRequest = { if (!passwordBusy) showPasswordDialog = false },
            confirmButton = {
                TextButton(enabled = !passwordBusy, onClick = {
                    if (newPassword.value != confirmPassword.value) {
                        message = "两次输入的密码不一致"
                    } else {
                        scope.launch {
                            passwordBusy = true
                            try {
                                api.changePassword(oldPassword.value, newPassword.value)
                                message = "密码已修改"
                                showPasswordDialog = false
                                // The fields are reset only on success. After a failure they keep
                                // their contents so the user can try again.
                                oldPassword.value = ""
                                newPassword.value = ""
                                confirmPassword.value = ""
                                refreshSessions(scope, loading, sessions, current, error, devices, api)
                            } catch (e: Exception) {
                                error.value = e.message
                            } finally {
                                passwordBusy = false
                            }
                        }
                    }
                }) { Text("确定") }
            },
            dismissButton = {
                TextButton(onClick = { showPasswordDialog = false }, enabled = !passwordBusy) { Text("取消") }
            },
            title = { Text("修改密码") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(
                        value = oldPassword.value,
                        onValueChange = { oldPassword.value = it },
                        label = { Text("当前密码") },
                        visualTransformation = PasswordVisualTransformation()
                    )
                    OutlinedTextField(
                        value = newPassword.value,
                        onValueChange = { newPassword.value = it },
                        label = { Text("新密码") },
                        visualTransformation = PasswordVisualTransformation()
                    )
                    OutlinedTextField(
                        value = confirmPassword.value,
                        onValueChange = { confirmPassword.value = it },
                        label = { Text("确认新密码") },
                        visualTransformation = PasswordVisualTransformation()
                    )
                }
            }
        )
    }
}

/**
 * Returns at once and does the work in a coroutine launched on the given scope. The three lists
 * are replaced only when getSessions succeeds; on failure the earlier contents stay and only error
 * changes. loading is reset in finally. For example, if the very first load fails, sessions stays
 * empty and loading becomes false, so the progress bar disappears and the error text shows.
 */
fun refreshSessions(
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    sessions: MutableState<List<ActiveSession>>,
    current: MutableState<ActiveSession?>,
    error: MutableState<String?>,
    devices: MutableState<List<ActiveSession>>,
    api: MainApi
) {
    scope.launch {
        loading.value = true
        error.value = null
        try {
            // The sessions list is filled from result.all and the devices list from
            // result.devices, so the screen shows both lists one after the other.
            val result = api.getSessions()
            sessions.value = result.all
            devices.value = result.devices
            current.value = result.current
        } catch (e: Exception) {
            error.value = e.message
        } finally {
            loading.value = false
        }
    }
}
