package app.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import lorvenix.core.AccountCenterResponse
import lorvenix.core.AccountLoginHistory
import lorvenix.core.AccountSecurityEvent
import lorvenix.core.ActiveSession
import lorvenix.core.DeviceRecord
import lorvenix.core.MainApi
import lorvenix.core.SessionManager

private val records = Json { ignoreUnknownKeys = true }

/**
 * The 账号与安全 page: the account's security overview (device records and active sessions, from
 * the summary), then its login history or security events, one tab each (ReportLoader kinds 2, 1
 * and 0), and the login devices (登录设备), each of which can be blocked or unblocked
 * (DeviceBlockToggleJob). A load that fails shows 账户安全记录加载失败. Below the overview are the
 * account's own actions (AccountActionRows).
 */
@Composable
fun AccountSecurityScreen(api: MainApi, session: SessionManager, onClose: () -> Unit) {
    val tab = remember { mutableIntStateOf(0) }
    var summary by remember { mutableStateOf<AccountCenterResponse?>(null) }
    var report by remember { mutableStateOf<AccountCenterResponse?>(null) }
    var failed by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope { Dispatchers.Main }
    // The lists DeviceBlockToggleJob reloads (app.profile2.launchCoroutine) after each block or unblock.
    val deviceRecords = remember { mutableStateOf<List<DeviceRecord>?>(null) }
    val loginRecords = remember { mutableStateOf<List<LoginRecord>?>(null) }
    val securityEvents = remember { mutableStateOf<List<SecurityEvent>?>(null) }
    val roleRecords = remember { mutableStateOf<List<ActiveSession>?>(null) }
    val refreshTick = remember { mutableStateOf(0) }
    val deviceBusy = remember { mutableStateOf(false) }
    val deviceError = remember { mutableStateOf<String?>(null) }
    val deviceMessage = remember { mutableStateOf<String?>(null) }
    var pendingDevice by remember { mutableStateOf<DeviceRecord?>(null) }
    LaunchedEffect(Unit) { summary = ReportLoader(2, scope, api).load()?.takeIf { it.ok } }
    LaunchedEffect(tab.intValue) {
        report = null
        if (tab.intValue == 2) {
            failed = false
            app.profile2.launchCoroutine(scope, deviceRecords, loginRecords, securityEvents, roleRecords, refreshTick, api)
            return@LaunchedEffect
        }
        report = ReportLoader(if (tab.intValue == 0) 1 else 0, scope, api).load()?.takeIf { it.ok }
        failed = report == null
    }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClose) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "\u8fd4\u56de")
            }
            Text("\u8d26\u53f7\u4e0e\u5b89\u5168", style = MaterialTheme.typography.titleLarge)
        }
        summary?.let {
            val devices = (it.devices as? JsonArray)?.size ?: 0
            ListItem(
                headlineContent = { Text("\u8d26\u6237\u5b89\u5168\u6982\u89c8") },
                supportingContent = { Text("\u8bbe\u5907\u8bb0\u5f55 $devices \u00b7 \u6d3b\u8dc3\u4f1a\u8bdd ${it.sessions?.size ?: 0}") },
            )
        }
        AccountActionRows(api, session, onClose)
        TabRow(selectedTabIndex = tab.intValue) {
            listOf("\u767b\u5f55\u5386\u53f2", "\u5b89\u5168\u4e8b\u4ef6", "\u767b\u5f55\u8bbe\u5907").forEachIndexed { index, label ->
                Tab(selected = tab.intValue == index, onClick = { tab.intValue = index }, text = { Text(label) })
            }
        }
        if (failed) Text("\u8d26\u6237\u5b89\u5168\u8bb0\u5f55\u52a0\u8f7d\u5931\u8d25", Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error)
        (deviceError.value ?: deviceMessage.value)?.takeIf { tab.intValue == 2 }?.let { Text(it, Modifier.padding(horizontal = 16.dp)) }
        val items = report?.items.orEmpty()
        LazyColumn(Modifier.fillMaxSize()) {
            if (tab.intValue == 2) {
                if (deviceRecords.value?.isEmpty() == true) item { emptyDeviceRecords() }
                items(deviceRecords.value.orEmpty()) { device ->
                    val blocked = device.isBlocked == 1
                    ListItem(
                        headlineContent = {
                            Text(listOfNotNull(device.brand, device.model).filter { it.isNotBlank() }.joinToString(" ").ifBlank { "\u672a\u77e5\u8bbe\u5907" })
                        },
                        supportingContent = {
                            Text((listOfNotNull(device.platform, device.osVersion, device.appVersion) + listOfNotNull("\u5df2\u963b\u6b62".takeIf { blocked }))
                                .filter { it.isNotBlank() }.joinToString(" \u00b7 "))
                        },
                        trailingContent = {
                            TextButton(onClick = { pendingDevice = device }, enabled = !deviceBusy.value) {
                                Text(if (blocked) "\u89e3\u9664\u963b\u6b62" else "\u963b\u6b62")
                            }
                        },
                    )
                }
            } else if (tab.intValue == 0) {
                items(items.map { records.decodeFromJsonElement(AccountLoginHistory.serializer(), it) }) { entry ->
                    ListItem(
                        headlineContent = { Text(if (entry.result == "success") "\u767b\u5f55\u6210\u529f" else "\u767b\u5f55\u672a\u901a\u8fc7") },
                        supportingContent = {
                            Text(listOfNotNull(entry.appId, entry.ip, entry.createdAt).filter { it.isNotBlank() }
                                .joinToString(" \u00b7 ").ifBlank { "\u767b\u5f55\u8bb0\u5f55" })
                        },
                    )
                }
            } else {
                items(items.map { records.decodeFromJsonElement(AccountSecurityEvent.serializer(), it) }) { event ->
                    ListItem(
                        headlineContent = { SecurityEventComposable(event, 0).invoke(currentComposer, 0) },
                        supportingContent = { SecurityEventComposable(event, 1).invoke(currentComposer, 0) },
                    )
                }
            }
        }
    }
    pendingDevice?.let { target ->
        val block = target.isBlocked != 1
        AlertDialog(
            onDismissRequest = { pendingDevice = null },
            confirmButton = {
                TextButton(onClick = {
                    pendingDevice = null
                    deviceBusy.value = true
                    scope.launch {
                        deviceBlockToggleJob(
                            api, target, block, deviceBusy, deviceError, deviceMessage, scope,
                            deviceRecords, loginRecords, securityEvents, roleRecords, refreshTick,
                        )
                    }
                }) { Text("\u786e\u5b9a") }
            },
            dismissButton = { TextButton(onClick = { pendingDevice = null }) { Text("\u53d6\u6d88") } },
            title = { Text(if (block) "\u963b\u6b62\u6b64\u8bbe\u5907\uff1f" else "\u89e3\u9664\u8bbe\u5907\u963b\u6b62\uff1f") },
            text = {
                Text(if (block) "\u8be5\u8bbe\u5907\u7684\u767b\u5f55\u4f1a\u8bdd\u548c\u63a8\u9001\u7ed1\u5b9a\u4f1a\u88ab\u64a4\u9500\uff0c\u9700\u8981\u91cd\u65b0\u767b\u5f55\u3002" else "\u786e\u8ba4\u6062\u590d\u6b64\u8bbe\u5907\u7684\u767b\u5f55\u6743\u9650\uff1f")
            },
        )
    }
}
