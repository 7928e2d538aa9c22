/*
 * Three tool pages in Compose: my own content in three tabs, a network check, and clearing the
 * local chat cache. Each page keeps its state in remembered holders, loads in a LaunchedEffect
 * keyed on a counter or a mode, and redraws as the holders change. MyContentPage hands fourteen
 * holders to MineContentLoader, including a list, a more flag and a cursor for each tab.
 * NetworkPage runs NetworkProbe again whenever its counter grows. ChatCachePage reads and clears a
 * MessageStore on the IO dispatcher, then reads the size again.
 */
package app.profile2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.profile.CallFrameworkStatusMessage
import app.profile.MineContentLoader
import com.galnenia.lorvenix.LorveNixApplication
import app.profile.NetworkIdentitySnapshot
import app.profile.NetworkProbe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lorvenix.core.Article
import lorvenix.core.ChatCacheStats
import lorvenix.core.MainApi
import lorvenix.core.MessageStore
import lorvenix.core.Moment
import lorvenix.core.VideoItem
import lorvenix.core.chatCacheSize
import lorvenix.core.clearChatMessages

/**
 * My content (我的内容): my moments, works (videos) and articles, one tab each, the first page
 * of the selected tab loaded by MineContentLoader; a row opens the item through [onOpen]
 * (the app's own link path, such as `article?id=3`).
 */
@Composable
internal fun MyContentPage(api: MainApi, onOpen: (String) -> Unit, onClose: () -> Unit) {
    // These holders are handed whole to MineContentLoader; the page itself writes only mode.
    val currentPage = remember { mutableIntStateOf(0) }
    val requestMode = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<String?>(null) }
    // The chosen tab: 0 is moments, 1 is videos and 2 is articles, in the same order as the chips
    // and the rows below.
    val mode = remember { mutableIntStateOf(0) }
    val moments = remember { mutableStateOf(emptyList<Moment>()) }
    val momentsHasMore = remember { mutableStateOf(false) }
    // Each tab has its own paging cursor and more flag; the page never reads them itself.
    val momentsBefore = remember { mutableIntStateOf(0) }
    val videos = remember { mutableStateOf(emptyList<VideoItem>()) }
    val videosHasMore = remember { mutableStateOf(false) }
    val videosBefore = remember { mutableIntStateOf(0) }
    val articles = remember { mutableStateOf(emptyList<Article>()) }
    val articlesHasMore = remember { mutableStateOf(false) }
    val articlesBefore = remember { mutableIntStateOf(0) }
    // Runs again on each tab change; changing the key cancels the load of the tab just left.
    LaunchedEffect(mode.intValue) {
        MineContentLoader(
            currentPage, requestMode, loading, message, mode, api, moments, momentsHasMore, momentsBefore,
            videos, videosHasMore, videosBefore, articles, articlesHasMore, articlesBefore,
        ).invoke(this)
    }
    // One row a item: its text, and the link path that opens it.
    val rows = when (mode.intValue) {
        // Moments have no title, so their body is the row text.
        0 -> moments.value.map { it.content to "moment?id=${it.id}" }
        // Any mode other than 0 or 1 falls to articles, which is also the text the empty message
        // clamps to.
        1 -> videos.value.map { it.title to "video?id=${it.id}" }
        else -> articles.value.map { it.title to "article?id=${it.id}" }
    }
    Column(Modifier.fillMaxSize()) {
        PageTitle("\u6211\u7684\u5185\u5bb9", onClose)
        Row(Modifier.padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            listOf("\u52a8\u6001", "\u4f5c\u54c1", "\u6587\u7ae0").forEachIndexed { index, label ->
                FilterChip(selected = mode.intValue == index, onClick = { mode.intValue = index }, label = { Text(label) })
            }
        }
        if (loading.value) LinearProgressIndicator(Modifier.fillMaxWidth())
        message.value?.let { Text(it, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error) }
        // The empty text shows only when no load runs and no error shows, so it never appears
        // together with an error.
        if (!loading.value && message.value == null && rows.isEmpty()) {
            // coerceIn keeps the index within the three texts, so a mode of 5 shows the last one
            // rather than throwing.
            Text(listOf("\u6682\u65e0\u52a8\u6001", "\u6682\u65e0\u4f5c\u54c1", "\u6682\u65e0\u6587\u7ae0")[mode.intValue.coerceIn(0, 2)], Modifier.padding(16.dp))
        }
        LazyColumn {
            // Rows have no key, so after a reload they are matched by position.
            items(rows) { (text, link) ->
                ListItem(headlineContent = { Text(text) }, modifier = Modifier.clickable { onOpen(link) })
            }
        }
    }
}

/**
 * 网络与 IP: this device's network type and interface addresses, its internet address and the
 * relay nodes' latency (NetworkProbe), measured on the device only; 重新检测 measures again.
 * 系统通话 shows the app's registration with the system call framework, made at the start.
 */
@Composable
internal fun NetworkPage(onClose: () -> Unit) {
    val context = LocalContext.current
    var snapshot by remember { mutableStateOf<NetworkIdentitySnapshot?>(null) }
    var busy by remember { mutableStateOf(false) }
    // Each increase runs the probe again; the refresh button is its only writer.
    var run by remember { mutableIntStateOf(0) }
    // Runs once on open; busy disables the refresh button while a probe runs.
    LaunchedEffect(run) {
        busy = true
        // The new snapshot replaces the old one only when the probe returns, so the old values
        // stay on screen during a new check.
        snapshot = NetworkProbe.probeNetwork(context)
        busy = false
    }
    // Read once into a val, so every null check below works on the same value.
    val shown = snapshot
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Row {
            Column(Modifier.weight(1f)) { PageTitle("\u7f51\u7edc\u4e0e IP", onClose) }
            IconButton(onClick = { run++ }, enabled = !busy) {
                Icon(Icons.Filled.Refresh, contentDescription = "\u91cd\u65b0\u68c0\u6d4b")
            }
        }
        if (busy) LinearProgressIndicator(Modifier.fillMaxWidth())
        Text("\u7f51\u7edc\u8eab\u4efd", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
        InfoRow("\u7f51\u7edc\u7c7b\u578b", shown?.transport ?: "\u68c0\u6d4b\u4e2d")
        // An empty address list joins to a blank string, which ifBlank turns into null so the
        // fallback text shows.
        InfoRow("\u672c\u673a\u63a5\u53e3 IP", shown?.localAddresses?.joinToString("\u3001")?.ifBlank { null } ?: "\u6682\u672a\u83b7\u53d6")
        InfoRow("\u4e92\u8054\u7f51\u51fa\u53e3 IP", shown?.publicAddress ?: "\u6682\u672a\u83b7\u53d6")
        Text("\u901a\u8baf\u8def\u7531", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
        // Shown only when the probe picked a node.
        shown?.preferredNode?.let { Text("\u6700\u4f73\u5ef6\u8fdf " + it.latencyMs + " ms", Modifier.padding(horizontal = 16.dp)) }
        // A node with an error shows the error instead of its host; a null latency shows the
        // unavailable text.
        shown?.nodes?.forEach { node ->
            ListItem(
                headlineContent = { Text(node.label) },
                supportingContent = { Text(node.error ?: node.host) },
                trailingContent = { Text(node.latencyMs?.let { "$it ms" } ?: "\u4e0d\u53ef\u7528") },
            )
        }
        // The system call framework's registration, made at the start (LorveNixApplication).
        val callFramework = (context.applicationContext as LorveNixApplication).callFramework
        Text("\u7cfb\u7edf\u901a\u8bdd", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
        // The two slots take CallFrameworkStatusMessage with 0 and 1, each called as a composable.
        ListItem(
            headlineContent = { CallFrameworkStatusMessage(callFramework, 0)() },
            supportingContent = { CallFrameworkStatusMessage(callFramework, 1)() },
        )
        Text("\u9690\u79c1\u8bf4\u660e", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
        Text(
            "\u672c\u9875\u53ea\u5728\u8bbe\u5907\u4e0a\u8bfb\u53d6\u7f51\u5361\u3001\u51fa\u53e3 IP \u548c\u8282\u70b9\u5ef6\u8fdf\uff0c\u7528\u4e8e\u5c55\u793a\u7f51\u7edc\u72b6\u6001\uff1b\u4e0d\u4f1a\u628a\u8fd9\u4e9b\u68c0\u6d4b\u7ed3\u679c\u5199\u5165\u8d26\u6237\u8d44\u6599\u3002",
            Modifier.padding(horizontal = 16.dp),
        )
    }
}

/**
 * A label over its value, drawn as one list row.
 */
@Composable
private fun InfoRow(label: String, value: String) {
    ListItem(headlineContent = { Text(label) }, supportingContent = { Text(value) })
}

/**
 * Clearing the local chat cache: the cached messages and their size on this device
 * (chatCacheSize); 清理本机缓存, once confirmed, deletes them (clearChatMessages), and the
 * server's chat history stays.
 */
@Composable
internal fun ChatCachePage(onClose: () -> Unit) {
    val context = LocalContext.current
    // Remembered, so the store is built once for this page, on the application context rather than
    // the activity.
    val store = remember { MessageStore(context.applicationContext) }
    var stats by remember { mutableStateOf<ChatCacheStats?>(null) }
    var confirming by remember { mutableStateOf(false) }
    var message by remember { mutableStateOf<String?>(null) }
    // Bumped after a clear so the size is read again.
    var cleared by remember { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    // Reads the size on the IO dispatcher; runs on open and after each clear.
    LaunchedEffect(cleared) { stats = withContext(Dispatchers.IO) { chatCacheSize(store) } }
    Column(Modifier.fillMaxSize().padding(bottom = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        PageTitle("\u6e05\u7406\u672c\u673a\u7f13\u5b58", onClose)
        stats?.let {
            // Bytes round up to whole KB: 0 shows 0, 1 and 1024 each show 1, and 1025 shows 2.
            Text("\u672c\u673a\u804a\u5929\u7f13\u5b58\uff1a${it.messageCount} \u6761\u6d88\u606f\uff0c${(it.bytes + 1023) / 1024} KB", Modifier.padding(horizontal = 16.dp))
        }
        Text("\u5c06\u5220\u9664\u672c\u673a\u79bb\u7ebf\u6d88\u606f\u3001\u8349\u7a3f\u548c\u5931\u8d25\u53d1\u9001\u961f\u5217\uff0c\u4e0d\u5f71\u54cd\u670d\u52a1\u5668\u4e0a\u7684\u804a\u5929\u8bb0\u5f55\u3002", Modifier.padding(horizontal = 16.dp))
        // Only opens the confirm dialog; this button deletes nothing.
        Button(onClick = { confirming = true }, modifier = Modifier.padding(horizontal = 16.dp)) { Text("\u6e05\u7406\u672c\u673a\u7f13\u5b58") }
        message?.let { Text(it, Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.primary) }
    }
    // Drawn outside the column, over the page, for as long as confirming holds.
    if (confirming) {
        AlertDialog(
            onDismissRequest = { confirming = false },
            title = { Text("\u6e05\u7406\u672c\u673a\u7f13\u5b58\uff1f") },
            confirmButton = {
                TextButton(onClick = {
                    confirming = false
                    scope.launch {
                        // The message and the size reload follow only after this returns.
                        withContext(Dispatchers.IO) { clearChatMessages(store) }
                        message = "\u672c\u673a\u804a\u5929\u7f13\u5b58\u5df2\u6e05\u7406"
                        cleared++
                    }
                }) { Text("\u6e05\u7406") }
            },
            dismissButton = { TextButton(onClick = { confirming = false }) { Text("\u53d6\u6d88") } },
        )
    }
}
