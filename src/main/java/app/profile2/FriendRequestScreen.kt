/*
 * Shows a paged history of friend requests that can be filtered, and lets the user accept or
 * reject incoming requests that are still pending. All screen state lives in remembered mutable
 * state. The status filter drives a LaunchedEffect that reloads from the first page, while the
 * direction filter only hides records that are already loaded. A record action calls the API and
 * then reloads. The closeQuietly helper closes a Closeable and ignores IOException.
 */
package app.profile2

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import lorvenix.core.FriendActionRequest
import lorvenix.core.FriendRequestHistoryItem
import lorvenix.core.MainApi
import lorvenix.core.SessionManager
import java.io.Closeable
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

@Composable
fun RequestRecordsScreen(api: MainApi, sessionManager: SessionManager, onClose: () -> Unit, onOpenProfile: (FriendRequestHistoryItem) -> Unit, onRefresh: () -> Unit) {
    // After each load, the list is de-duplicated by id and sorted by id in descending order, so
    // merged pages stay unique and newest-first.
    val items = remember { mutableStateOf(emptyList<FriendRequestHistoryItem>()) }
    // The status filter is sent to the server. Changing it restarts the LaunchedEffect below,
    // which reloads from the first page.
    val status = remember { mutableStateOf("all") }
    // The direction filter is applied only on the client, so a page of 50 records may show fewer
    // rows.
    val direction = remember { mutableStateOf("all") }
    // This is the paging cursor for the next older page. A reset load always sends 0, and
    // load(false) sends this value, or 0 when it is null.
    val nextBeforeId = remember { mutableStateOf<Int?>(null) }
    // This is true only when the server reports more records and also returns a cursor above 0.
    // For example, hasMore = true with nextBeforeId = null gives false, which hides the load-more
    // button.
    val hasMore = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false) }
    // This holds the id of the one request whose action is in flight. While it is non-null, every
    // other action click is ignored.
    val pendingRequestId = remember { mutableStateOf<Int?>(null) }
    val errorText = remember { mutableStateOf<String?>(null) }
    // After each call, loads and actions check that the session owner (and, for a load, the status
    // filter) has not changed and drop the result if it has. CancellationException is rethrown so leaving the screen is not shown as an
    // error.
    val coroutineScope = rememberCoroutineScope()
    // reset = true loads from the first page, drops the loaded items and marks the history as viewed
    suspend fun load(reset: Boolean) { val owner = sessionManager.currentOwner() ?: return; ; loading.value = true; errorText.value = null; try { val requested = status.value; val response = api.fetchFriendsManage("history", requested, if (reset) 0 else nextBeforeId.value ?: 0, 50); if (!sessionManager.isCurrentOwner(owner) || status.value != requested) return@load; if (!response.ok) { errorText.value = response.message ?: "申请记录加载失败"; return@load }; val merged = (if (reset) emptyList() else items.value) + response.items; items.value = merged.distinctBy { it.id }.sortedByDescending { it.id }; val nextCursor = response.nextBeforeId; nextBeforeId.value = nextCursor; hasMore.value = response.hasMore && (nextCursor ?: 0) > 0; if (reset) { api.manageFriends(FriendActionRequest(action = "mark_viewed")); if (sessionManager.isCurrentOwner(owner)) onRefresh() } } catch (error: CancellationException) { throw error } catch (error: Exception) { if (sessionManager.isCurrentOwner(owner)) errorText.value = error.message ?: "申请记录加载失败" } finally { if (sessionManager.isCurrentOwner(owner)) loading.value = false } }
    // Keyed on the status value, so each filter change cancels the running effect and starts a
    // fresh reset load.
    LaunchedEffect(status.value) { load(true) }
    // Only incoming requests that are still pending accept an action, and only one action runs at
    // a time.
    fun handleRequestClick(item: FriendRequestHistoryItem, action: String) {
        // On success, the full reload runs before the finally block. pendingRequestId therefore
        // stays set, and the card keeps its processing state, until the reload ends.
        if (item.direction != "incoming" || item.requestStatus != "pending") return; if (pendingRequestId.value != null) return; val owner = sessionManager.currentOwner() ?: return; pendingRequestId.value = item.id; coroutineScope.launch { try { val response = api.manageFriends(FriendActionRequest(requestId = item.id, action = action)); if (!sessionManager.isCurrentOwner(owner)) return@launch; if (!response.ok) { errorText.value = response.message ?: "操作失败"; return@launch }; load(true) } catch (error: CancellationException) { throw error } catch (error: Exception) { if (sessionManager.isCurrentOwner(owner)) errorText.value = error.message ?: "操作失败" } finally { if (sessionManager.isCurrentOwner(owner)) pendingRequestId.value = null } }
    }
    // This is recomputed on every recomposition, so switching direction needs no network call.
    val visibleItems = items.value.filter { direction.value == "all" || it.direction == direction.value }
    // Refresh and load-more are disabled while a load runs. Rows are keyed by record id, which the
    // distinctBy step in load keeps unique. The loading placeholder appears only while loading
    // with an empty list.
    Column(modifier = Modifier.fillMaxSize()) { Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) { IconButton(onClick = onClose) { Text("关闭") }; Text("好友申请记录", modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleLarge); TextButton(onClick = { coroutineScope.launch { load(true) } }, enabled = !loading.value) { Text("刷新") } }; Row(modifier = Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) { listOf("all" to "全部", "pending" to "待处理", "accepted" to "已同意", "rejected" to "已拒绝").forEach { (value, label) -> val selected = status.value == value; FilterChip(selected = selected, onClick = { status.value = value }, label = { Text(label) }) } }; Row(modifier = Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) { listOf("all" to "全部方向", "incoming" to "收到", "outgoing" to "发出").forEach { (value, label) -> val selected = direction.value == value; FilterChip(selected = selected, onClick = { direction.value = value }, label = { Text(label) }) } }; if (loading.value) LinearProgressIndicator(modifier = Modifier.fillMaxWidth()); errorText.value?.let { Text(it, modifier = Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error) }; LazyColumn(modifier = Modifier.weight(1f)) { visibleItems.forEach { record -> item(key = record.id) { RequestRecordCard(item = record, isProcessing = pendingRequestId.value == record.id, onAction = { requestItem, action -> handleRequestClick(requestItem, action) }, onOpenProfile = onOpenProfile) } }; if (loading.value && items.value.isEmpty()) item { Text("申请记录加载中...", modifier = Modifier.padding(16.dp)) }; if (hasMore.value) item { TextButton(onClick = { coroutineScope.launch { load(false) } }, enabled = !loading.value) { Text(if (loading.value) "加载中" else "加载更多") } } } }
}

/**
 * A null argument does nothing.
 */
fun closeQuietly(closeable: Closeable?) {
    if (closeable != null) {
        try {
            // Only IOException is swallowed; any other exception from close propagates to the
            // caller.
            closeable.close()
        } catch (error: IOException) {
            // closing errors are ignored
        }
    }
}
