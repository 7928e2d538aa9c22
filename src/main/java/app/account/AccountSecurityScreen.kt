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
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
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
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import lorvenix.core.AccountCenterResponse
import lorvenix.core.AccountLoginHistory
import lorvenix.core.AccountSecurityEvent
import lorvenix.core.MainApi

private val records = Json { ignoreUnknownKeys = true }

/**
 * The 账号与安全 page: the account's security overview (device records and active sessions, from
 * the summary), then its login history or security events, one tab each (ReportLoader kinds 2, 1
 * and 0). A load that fails shows 账户安全记录加载失败.
 */
@Composable
fun AccountSecurityScreen(api: MainApi, onClose: () -> Unit) {
    val tab = remember { mutableIntStateOf(0) }
    var summary by remember { mutableStateOf<AccountCenterResponse?>(null) }
    var report by remember { mutableStateOf<AccountCenterResponse?>(null) }
    var failed by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    LaunchedEffect(Unit) { summary = ReportLoader(2, scope, api).load()?.takeIf { it.ok } }
    LaunchedEffect(tab.intValue) {
        report = null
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
        TabRow(selectedTabIndex = tab.intValue) {
            listOf("\u767b\u5f55\u5386\u53f2", "\u5b89\u5168\u4e8b\u4ef6").forEachIndexed { index, label ->
                Tab(selected = tab.intValue == index, onClick = { tab.intValue = index }, text = { Text(label) })
            }
        }
        if (failed) Text("\u8d26\u6237\u5b89\u5168\u8bb0\u5f55\u52a0\u8f7d\u5931\u8d25", Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error)
        val items = report?.items.orEmpty()
        LazyColumn(Modifier.fillMaxSize()) {
            if (tab.intValue == 0) {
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
}
