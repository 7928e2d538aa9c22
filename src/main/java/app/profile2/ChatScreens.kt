/*
 * Builds two tabs. The session list loads conversations once, then reloads them on socket events.
 * The contacts screen combines user search, friend requests, the blacklist and the friend list,
 * and swaps itself for a sub-screen whenever one of its show flags is set. On the contacts screen
 * every list is loaded by one effect keyed on refreshKey, and actions bump that key to reload. All
 * status text from those actions goes to one shared message state, so the latest result replaces
 * the earlier one. The search states are untyped and handed to LoadStateCoroutine, then read back
 * by cast.
 */
package app.profile2

import androidx.activity.compose.BackHandler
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
import androidx.compose.material3.Badge
import androidx.compose.material3.Button
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.feed.LoadStateCoroutine
import app.feed.RefreshListsCoroutine
import app.feed.acceptFriendRequest
import app.feed.rejectFriendRequest
import kotlinx.coroutines.CancellationException
import com.galnenia.lorvenix.LorveNixApplication
import com.galnenia.lorvenix.MainActivity
import kotlinx.coroutines.launch
import lorvenix.core.Conversation
import lorvenix.core.FriendActionRequest
import lorvenix.core.FriendRequestBody
import lorvenix.core.FriendUser
import lorvenix.core.Invalidated
import lorvenix.core.Message
import app.feed.saveFriendInfo
import lorvenix.core.MainApi
import lorvenix.core.SessionManager

/** Sets the selected index (a tab, a page) held by [state]. */
fun updateCounter(state: MutableIntState, value: Int) {
    // Writing intValue notifies the composables that read the state, so they recompose with the
    // new index.
    state.intValue = value
}

/** Sets the index held by [state] (a tab, a page). */
fun updateIndex(state: MutableIntState, value: Int) {
    state.intValue = value
}

/** Sets a shown/hidden flag held by [state]. */
fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    // Readers of the flag recompose after the write.
    state.value = value
}

/**
 * Tab 0, in the lowered form its caller (app.chat.PairedInvoker) uses: the conversations, regular
 * and active temporary ones (RefreshListsCoroutine), each with its last message and unread count;
 * tapping a row hands it to [onOpen]. [onSearch] and [onOpenUser] are handed in by the shell.
 */
fun SessionListScreen(
    changed: Int,
    onSearch: () -> Unit,
    onOpen: (Conversation) -> Unit,
    onOpenUser: (Int) -> Unit,
    composer: Composer,
    api: MainApi,
) {
    (sessionList as ComposableLambda).invoke(api, onOpen, onSearch, composer, changed)
}

/**
 * SessionListScreen casts this value to ComposableLambda and calls it with the composer and the
 * changed flags added after the three arguments.
 */
private val sessionList: @Composable (MainApi, (Conversation) -> Unit, () -> Unit) -> Unit =
    { api, onOpen, onSearch -> SessionList(api, onOpen, onSearch) }

@Composable
private fun SessionList(api: MainApi, onOpen: (Conversation) -> Unit, onSearch: () -> Unit) {
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val conversations = remember { mutableStateOf(emptyList<Conversation>()) }
    // Runs once on entry; RefreshListsCoroutine receives the three states and fills them.
    LaunchedEffect(Unit) { RefreshListsCoroutine(api).refreshConversations(loading, error, conversations) }
    // A message that arrives, or a conversation that changes, while the list is shown refreshes it.
    val socket = (LocalContext.current.applicationContext as LorveNixApplication).container.socketSession
    // Keyed on the container's socket session, so collection restarts if that object changes and
    // stops when the list leaves composition.
    LaunchedEffect(socket) {
        // Only Message and Invalidated events start a refresh, each a full reload. collect handles
        // events one after another, so a refresh ends before the next event begins another.
        socket.events.collect { if (it is Message || it is Invalidated) RefreshListsCoroutine(api).refreshConversations(loading, error, conversations) }
    }
    Column(Modifier.fillMaxSize()) {
        // global search
        Text("搜索会话或用户", Modifier.fillMaxWidth().clickable(onClick = onSearch).padding(16.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp)) }
        // Checking loading keeps the empty notice hidden during a load that has not yet returned
        // rows.
        if (!loading.value && conversations.value.isEmpty()) Text("暂无会话", Modifier.padding(16.dp))
        // A scrolling Column, not a lazy list, so every conversation row is composed at once.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            conversations.value.forEach { conversation ->
                Row(
                    Modifier.fillMaxWidth().clickable { onOpen(conversation) }.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) takes the row's remaining width, which pushes the temporary tag
                    // and the badge to the right end.
                    Column(Modifier.weight(1f)) {
                        Text(conversation.displayTitle, style = MaterialTheme.typography.titleMedium)
                        // The server's preview first, then the content, as the row of the code's list does.
                        Text(conversation.lastMessage?.ifBlank { null } ?: conversation.lastMessageContent?.ifBlank { null } ?: "暂无消息", maxLines = 1)
                    }
                    // Temporary conversations carry an extra tag after the title column.
                    if (conversation.isTemporary()) Text("临时", Modifier.padding(start = 8.dp))
                    // The badge appears only for a positive count; 3 unread shows "3", and 0 shows
                    // nothing.
                    if (conversation.unreadCount > 0) Badge(Modifier.padding(start = 8.dp)) { Text("${conversation.unreadCount}") }
                }
            }
        }
    }
}

/**
 * The contacts tab: search users and send friend requests, new friends (accept or reject),
 * the blacklist, and the friend list; a friend's row opens the profile.
 */
@Composable
fun ContactScreen(
    api: MainApi,
    sessionManager: SessionManager,
    onNavigateBack: (Any?) -> Unit,
    onNavigateToProfile: (Int) -> Unit,
) {
    // Remembered before the early returns, so work launched from it keeps running while a
    // sub-screen is shown.
    val scope = rememberCoroutineScope()
    // Each increment restarts the loading effect below, which reloads friends, requests and
    // blacklist.
    val refreshKey = remember { mutableIntStateOf(0) }
    // keyword, results, followed, searchError and searching are untyped because LoadStateCoroutine
    // takes them that way; keyword is read back as String and results as List<FriendUser>.
    val keyword = remember { mutableStateOf<Any?>("") }
    val results = remember { mutableStateOf<Any?>(emptyList<FriendUser>()) }
    val followed = remember { mutableStateOf<Any?>(emptySet<Int>()) }
    val searchError = remember { mutableStateOf<Any?>(null) }
    val searching = remember { mutableStateOf<Any?>(false) }
    // The one status line shared by search, request, unblock, accept, reject and load failures;
    // each write replaces the text before it.
    val message = remember { mutableStateOf<String?>(null) }
    val friends = remember { mutableStateOf(emptyList<FriendUser>()) }
    val requests = remember { mutableStateOf(emptyList<FriendUser>()) }
    val blocked = remember { mutableStateOf(emptyList<FriendUser>()) }
    val showRequests = remember { mutableStateOf(false) }
    val showBlocked = remember { mutableStateOf(false) }
    // Handed to loadBlacklist along with blocked; blockedError is shown only while the blacklist
    // is expanded.
    val blockedLoading = remember { mutableStateOf(false) }
    val blockedError = remember { mutableStateOf<String?>(null) }
    val showHistory = remember { mutableStateOf(false) }
    // friend edit: the friend whose remark and group are being edited, and the inputs
    val editingFriend = remember { mutableStateOf<FriendUser?>(null) }
    // Seeded from the friend's row by its edit button, so cancel can leave them as they are.
    val editRemark = remember { mutableStateOf("") }
    val editGroup = remember { mutableStateOf("") }
    // While true the save button is disabled; it is set before saveFriendInfo is launched.
    val editBusy = remember { mutableStateOf(false) }
    // groups
    val showGroups = remember { mutableStateOf(false) }
    // The early return composes only the group list. Everything below, including the loading
    // effect, leaves composition and runs again when the flag is cleared.
    if (showGroups.value) {
        GroupListScreen(api, sessionManager, { showGroups.value = false }, onNavigateToProfile)
        return
    }
    // 群动态: the recent posts and events of my groups
    val showActivity = remember { mutableStateOf(false) }
    // Same early-return swap for the group activity screen; its close lambda clears the flag.
    if (showActivity.value) {
        GroupActivityScreen(api) { showActivity.value = false }
        return
    }
    // nearby people and groups: a user opens the profile, a group through the app's own link
    val showNearby = remember { mutableStateOf(false) }
    if (showNearby.value) {
        // The cast requires the screen to be hosted in MainActivity, or it throws.
        val activity = LocalContext.current as MainActivity
        // Back closes the nearby screen rather than leaving ContactScreen's host.
        BackHandler { showNearby.value = false }
        // A tapped group writes its link into the activity's initialRoute and bumps launchCounter,
        // so tapping the same group twice still changes a state.
        NearbyScreen(
            api, { showNearby.value = false },
            { user -> onNavigateToProfile(user.id) },
            { group -> activity.initialRoute.value = "exampleapp://group?id=${group.id}"; activity.launchCounter.intValue += 1 },
        )
        return
    }
    // The history screen's last callback bumps refreshKey, so changes made there show once it
    // closes; a record opens the profile of its peerUserId.
    if (showHistory.value) {
        RequestRecordsScreen(api, sessionManager, { showHistory.value = false }, { onNavigateToProfile(it.peerUserId) }, { refreshKey.intValue += 1 })
        return
    }
    // Since the effect sits after the early returns, it also runs again each time a sub-screen
    // closes.
    LaunchedEffect(refreshKey.intValue) {
        // The owner at start is kept so results arriving after the session owner changed are
        // dropped; with no owner nothing loads.
        val owner = sessionManager.currentOwner() ?: return@LaunchedEffect
        // A newer load cancels this one; its cancellation is not a load error.
        runCatching { api.fetchFriendsList("friends") }.onSuccess {
            if (sessionManager.isCurrentOwner(owner)) {
                // data and items are merged, keeping the first row per id: data [1, 2] and items
                // [2, 3] give 1, 2, 3.
                if (it.ok) friends.value = (it.data + it.items).distinctBy { row -> row.id }
                else message.value = it.message ?: "好友加载失败"
            }
        }.onFailure { if (it is CancellationException) throw it else message.value = it.message ?: "好友加载失败" }
        // Requests load only after the friends request has finished, one after the other.
        runCatching { api.fetchFriendRequests("pending") }.onSuccess {
            if (sessionManager.isCurrentOwner(owner)) {
                // A refused requests load shows the fixed text, not the server's message as the
                // friends load does.
                if (it.ok) requests.value = (it.data + it.items).distinctBy { row -> row.id }
                else message.value = "好友申请加载失败"
            }
        }.onFailure { if (it is CancellationException) throw it else message.value = it.message ?: "好友申请加载失败" }
        // Runs last, and still runs after either load above fails, since those failures are
        // caught.
        RefreshListsCoroutine(api).loadBlacklist(blocked, blockedError, blockedLoading)
    }
    Column(Modifier.fillMaxSize().padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(
                value = keyword.value as String,
                onValueChange = { keyword.value = it },
                label = { Text("搜索用户") },
                singleLine = true,
                modifier = Modifier.weight(1f),
            )
            // searching is set before the launch, so the button disables at once; mode 1 gets the
            // keyword, result, followed, error and searching states.
            Button(onClick = {
                searching.value = true
                scope.launch { LoadStateCoroutine(keyword, results, api, 1, followed, searchError, searching).run() }
            }, enabled = searching.value != true) { Text("搜索") }
        }
        (searchError.value as String?)?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // Shown in the primary colour as a status line, unlike the error-coloured search error
        // above it.
        message.value?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
        // The edit panel sits above the list whenever a friend is being edited.
        editingFriend.value?.let { friend ->
            Text("编辑好友信息", style = MaterialTheme.typography.titleMedium)
            OutlinedTextField(editRemark.value, { editRemark.value = it }, label = { Text("备注名") }, singleLine = true, modifier = Modifier.fillMaxWidth())
            OutlinedTextField(
                editGroup.value, { editGroup.value = it }, label = { Text("好友分组") },
                placeholder = { Text("例如：工作、家人") }, singleLine = true, modifier = Modifier.fillMaxWidth(),
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = { editingFriend.value = null }) { Text("取消") }
                // saveFriendInfo gets the inputs, the friends list, message, editingFriend and
                // editBusy, and is launched on the screen scope.
                Button(onClick = {
                    editBusy.value = true
                    scope.launch { saveFriendInfo(scope, api, friend, editRemark, editGroup, friends, message, editingFriend, editBusy) }
                }, enabled = !editBusy.value) { Text("保存") }
            }
        }
        // Keys carry a section prefix, so a user found both in the search results and in another
        // section never repeats a key; a lazy list does not accept duplicate keys.
        LazyColumn(Modifier.fillMaxSize()) {
            // Rows for users whose status is "friend" show a label instead of the add button.
            items((results.value as List<FriendUser>), key = { "result-${it.id}" }) { user ->
                ListItem(
                    headlineContent = { Text(user.displayName()) },
                    supportingContent = { Text(user.email.orEmpty()) },
                    modifier = Modifier.clickable { onNavigateToProfile(user.id) },
                    trailingContent = {
                        if (user.status == "friend") Text("已是好友")
                        else TextButton(onClick = {
                            scope.launch {
                                // The outcome goes to the shared message: the success text, the
                                // server's message, or the fallback.
                                runCatching { api.sendFriendRequest(FriendRequestBody(user.id)) }
                                    .onSuccess { message.value = if (it.success) "好友申请已发送" else it.message ?: "好友申请失败" }
                                    .onFailure { message.value = it.message ?: "好友申请失败" }
                            }
                        }) { Text("加好友") }
                    },
                )
            }
            // Tapping toggles the pending requests open or closed; the count shows only when there
            // are requests.
            item(key = "requests") {
                ListItem(
                    headlineContent = { Text("新的朋友") },
                    trailingContent = { if (requests.value.isNotEmpty()) Text("${requests.value.size}") },
                    modifier = Modifier.clickable { showRequests.value = !showRequests.value },
                )
            }
            // The text switches to the pending count when there are requests; tapping opens the
            // history sub-screen.
            item(key = "history") {
                ListItem(
                    headlineContent = {
                        Text(if (requests.value.isEmpty()) "好友申请与往来记录" else "${requests.value.size} 条申请 · 查看全部记录")
                    },
                    modifier = Modifier.clickable { showHistory.value = true },
                )
            }
            if (showRequests.value) {
                // The empty notice is a keyed item of its own, shown only when the section is
                // open.
                if (requests.value.isEmpty()) item(key = "requests-empty") { Text("暂无新的好友申请", Modifier.padding(16.dp)) }
                items(requests.value, key = { "request-${it.id}" }) { user ->
                    ListItem(
                        headlineContent = { Text(user.displayName()) },
                        supportingContent = { Text(user.message?.takeIf { it.isNotBlank() } ?: "请求添加你为好友") },
                        trailingContent = {
                            Row {
                                // Accept and reject both receive message and refreshKey along with
                                // the user.
                                TextButton(onClick = { scope.launch { acceptFriendRequest(api, user, message, refreshKey) } }) { Text("同意") }
                                TextButton(onClick = { scope.launch { rejectFriendRequest(api, user, message, refreshKey) } }) { Text("拒绝") }
                            }
                        },
                    )
                }
            }
            // The group, activity and nearby rows only set the flags that trigger the early
            // returns above.
            item(key = "groups") {
                ListItem(headlineContent = { Text("群聊") }, modifier = Modifier.clickable { showGroups.value = true })
            }
            item(key = "activity") {
                ListItem(headlineContent = { Text("群动态") }, modifier = Modifier.clickable { showActivity.value = true })
            }
            item(key = "nearby") {
                ListItem(headlineContent = { Text("附近的人") }, modifier = Modifier.clickable { showNearby.value = true })
            }
            item(key = "blocked") {
                ListItem(
                    headlineContent = { Text("黑名单") },
                    modifier = Modifier.clickable { showBlocked.value = !showBlocked.value },
                )
            }
            // The error and the empty notice can both show, since a failed load leaves the list
            // empty.
            if (showBlocked.value) {
                blockedError.value?.let { item(key = "blocked-error") { Text(it, color = MaterialTheme.colorScheme.error) } }
                if (blocked.value.isEmpty()) item(key = "blocked-empty") { Text("暂无拉黑用户", Modifier.padding(16.dp)) }
                items(blocked.value, key = { "blocked-${it.id}" }) { user ->
                    ListItem(
                        headlineContent = { Text(user.displayName()) },
                        trailingContent = {
                            TextButton(onClick = {
                                scope.launch {
                                    runCatching { api.manageFriends(FriendActionRequest(action = "unblock", targetUserId = user.id)) }
                                        .onSuccess { message.value = if (it.success) "已解除拉黑" else it.message ?: "解除拉黑失败" }
                                        .onFailure { message.value = it.message ?: "解除拉黑失败" }
                                    // Bumped after success and failure alike, which reloads
                                    // friends, requests and the blacklist.
                                    refreshKey.intValue += 1
                                }
                            }) { Text("解除拉黑") }
                        },
                    )
                }
            }
            // The header counts the merged, de-duplicated friends.
            item(key = "friends") { Text("好友（${friends.value.size}）", style = MaterialTheme.typography.titleSmall) }
            // A non-blank remark name takes the place of the display name, and a non-blank friend
            // group shows beneath it.
            items(friends.value, key = { "friend-${it.id}" }) { user ->
                ListItem(
                    headlineContent = { Text(user.remarkName?.takeIf { it.isNotBlank() } ?: user.displayName()) },
                    supportingContent = { user.friendGroup?.takeIf { it.isNotBlank() }?.let { Text(it) } },
                    modifier = Modifier.clickable { onNavigateToProfile(user.id) },
                    trailingContent = {
                        TextButton(onClick = {
                            editRemark.value = user.remarkName.orEmpty()
                            editGroup.value = user.friendGroup.orEmpty()
                            editingFriend.value = user
                        }) { Text("编辑") }
                    },
                )
            }
        }
    }
}
