/*
 * Draws three group screens in Compose: the list of my groups with its create form, a group opened
 * from a link, and the group activity feed. Each screen keeps its state in remembered Compose
 * holders and loads inside a LaunchedEffect, so bumping a key such as a refresh counter runs the
 * load again. The list and the link page both hand a chosen group to GroupDetailContent and open a
 * chat through openLink with a conversation path. The activity feed leaves its paging to
 * LoadStateCoroutine, which fills five state holders it shares with the screen.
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
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.chat.JoinGroupCoroutine
import app.data.GroupInviteCandidate
import app.feed.LoadStateCoroutine
import app.feed.PostSection
import lorvenix.core.ApiClient
import lorvenix.core.Group
import lorvenix.core.GroupActivityItem
import lorvenix.core.GroupCreateRequest
import lorvenix.core.MainApi
import lorvenix.core.SessionManager

/**
 * The 群聊 page of the contacts tab: the groups I am in, 创建群聊 (name, intro, join mode, friends to
 * add), and a group's hub (GroupDetailContent) when its row is tapped; its chat icon opens the
 * group's conversation through the app's own link.
 */
@Composable
fun GroupListScreen(api: MainApi, sessionManager: SessionManager, onBack: () -> Unit, onOpenProfile: (Int) -> Unit) {
    val scope = rememberCoroutineScope()
    // The group whose hub replaces the list; null shows the list itself.
    var openedGroupId by remember { mutableStateOf<Int?>(null) }
    // Bumped to run the group load again, both when a hub is closed and after a group is created.
    var refreshKey by remember { mutableIntStateOf(0) }
    var groups by remember { mutableStateOf(emptyList<Group>()) }
    var message by remember { mutableStateOf<String?>(null) }
    var showCreate by remember { mutableStateOf(false) }
    var name by remember { mutableStateOf("") }
    var description by remember { mutableStateOf("") }
    // The join mode the create form starts with and returns to after a success; it is always one
    // of the three chip keys below.
    var joinMode by remember { mutableStateOf("approval") }
    var creating by remember { mutableStateOf(false) }
    var friends by remember { mutableStateOf(emptyList<GroupInviteCandidate>()) }
    // Friends ticked for the new group, kept as ids; because it is a set, one friend can't be
    // added twice.
    var memberIds by remember { mutableStateOf(emptySet<Int>()) }
    val context = LocalContext.current
    // While a group is open, its hub takes the whole screen, and the early return skips the list,
    // its effects and its own back handler.
    openedGroupId?.let { id ->
        val close = { openedGroupId = null; refreshKey += 1 }
        // Back from the hub closes it rather than leaving the page; this handler is composed only
        // while a group is open.
        BackHandler(onBack = close)
        // The viewer's id comes from the session's current owner and may be null; the chat action
        // opens the conversation of the id that the hub hands back.
        GroupDetailContent(api, id, sessionManager.currentOwner()?.userId, close, { openLink(context, "conversation?id=$it") }, onOpenProfile, null)
        return
    }
    // Reached only when no group is open, so back here leaves the page.
    BackHandler(onBack = onBack)
    // Runs on the first composition and again on every refreshKey change.
    LaunchedEffect(refreshKey) {
        // A cancelled load is rethrown rather than shown, so leaving the page or changing the key
        // mid-load writes no error message.
        runCatching { api.fetchGroups("list") }.onSuccess {
            // A response may carry groups in both items and data. The two are joined, and a group
            // found in both is kept once by id: items [1,2] and data [2,3] give 1, 2, 3. A refusal
            // keeps the old list and shows the server's message or the fallback.
            if (it.ok) groups = (it.items + it.data).distinctBy { group -> group.id } else message = it.message ?: "群组加载失败"
        }.onFailure { if (it is CancellationException) throw it else message = it.message ?: "群组加载失败" }
    }
    // Friends are fetched each time the form opens, not when it closes; a failed fetch leaves the
    // previous list as it was.
    LaunchedEffect(showCreate) {
        if (showCreate) runCatching { api.friendCandidates() }.onSuccess { friends = it }
    }
    Column(Modifier.fillMaxSize().padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text("返回") }
            Text("群聊", Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            // The same button hides the form; its fields keep their text while hidden, since only
            // a successful create clears them.
            TextButton(onClick = { showCreate = !showCreate }) { Text("创建群聊") }
        }
        if (showCreate) {
            OutlinedTextField(name, { name = it }, label = { Text("群名称") }, singleLine = true, modifier = Modifier.fillMaxWidth())
            OutlinedTextField(description, { description = it }, label = { Text("群简介") }, modifier = Modifier.fillMaxWidth())
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Each pair is the key sent in the request and the chip's label; the selected chip
                // is the one whose key equals joinMode.
                for ((key, label) in listOf("direct" to "直接加入", "approval" to "审核加入", "questions" to "回答问题")) {
                    FilterChip(selected = joinMode == key, onClick = { joinMode = key }, label = { Text(label) })
                }
            }
            if (friends.isNotEmpty()) Text("邀请好友（可选）", style = MaterialTheme.typography.labelLarge)
            for (user in friends) {
                // The whole row toggles the friend's id in or out of memberIds, so a tap anywhere
                // on the row counts.
                Row(Modifier.fillMaxWidth().toggleable(user.id in memberIds) { memberIds = if (it) memberIds + user.id else memberIds - user.id }, verticalAlignment = Alignment.CenterVertically) {
                    // A null onCheckedChange makes the box display-only, leaving the row's
                    // toggleable as the single handler of a tap.
                    Checkbox(checked = user.id in memberIds, onCheckedChange = null)
                    Text(user.name.orEmpty())
                }
            }
            // The button stays disabled while a create runs, so a double tap can't send two
            // requests.
            Button(onClick = {
                creating = true
                scope.launch {
                    // Name and intro are trimmed before sending, and friend ids go as strings:
                    // ticked ids {7, 12} send ["7", "12"].
                    runCatching { api.createGroup(GroupCreateRequest(name.trim(), description.trim(), joinMode, memberIds.map { it.toString() })) }
                        .onSuccess {
                            message = if (it.ok) "群聊创建成功" else it.message ?: "创建群聊失败"
                            // Only a success resets the form and reloads the list; a refusal keeps
                            // every field for another try.
                            if (it.ok) {
                                name = ""
                                description = ""
                                joinMode = "approval"
                                memberIds = emptySet()
                                showCreate = false
                                refreshKey += 1
                            }
                        }
                        .onFailure { message = it.message ?: "创建群聊失败" }
                    // Reached after success and failure alike, because runCatching catches the
                    // exception; this re-enables the button.
                    creating = false
                }
            }, enabled = !creating) { Text("创建") }
        }
        // The latest create or load message; it stays until another one replaces it.
        message?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
        // Also shows during the first load and after a failed one, because groups starts empty.
        if (groups.isEmpty()) Text("还没有加入群聊", Modifier.padding(8.dp))
        LazyColumn(Modifier.fillMaxSize()) {
            // Keyed by group id, so rows keep their identity when a reload reorders the list; a
            // tap opens the hub in place of the list.
            items(groups, key = { it.id }) { group ->
                ListItem(
                    headlineContent = { Text(group.displayName) },
                    supportingContent = { Text("${group.memberCount} 人" + group.description?.takeIf { it.isNotBlank() }?.let { " · $it" }.orEmpty()) },
                    modifier = Modifier.clickable { openedGroupId = group.id },
                )
            }
        }
    }
}

/**
 * A group that a link opened: its hub for a member, else its join page (showJoinDialog). A join
 * that went through shows the hub; a request that waits for review says so. An invite link
 * (`group/join?group_id=&token=`) joins with its token instead (redeem_invite_link).
 */
@Composable
fun GroupLinkPage(client: ApiClient, sessionManager: SessionManager, groupId: Int, inviteToken: String?, onClose: () -> Unit, onOpenProfile: (Int) -> Unit) {
    // Keyed on groupId, so a different group starts out unknown. Null means the hub hasn't
    // answered yet; a failed load leaves it null and shows the notice.
    var role by remember(groupId) { mutableStateOf<String?>(null) }
    var name by remember(groupId) { mutableStateOf("") }
    // Bumped after a join or a request, to fetch the hub again and learn the new role.
    var check by remember { mutableIntStateOf(0) }
    var notice by remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Runs on open and after every check bump; a role other than visitor switches the page from
    // joining to the hub.
    LaunchedEffect(groupId, check) {
        val hub = runCatching { client.lorvenixService.groupHub(groupId) }
            .onFailure { if (it is CancellationException) throw it else notice = it.message ?: "群组加载失败" }
            .getOrNull() ?: return@LaunchedEffect
        // A hub without a group leaves the name empty.
        name = hub.group?.displayName.orEmpty()
        // A missing role is read as visitor, so the join page shows.
        role = hub.role ?: "visitor"
    }
    BackHandler(onBack = onClose)
    when (role) {
        // Before the hub answers, nothing shows unless the load failed, in which case the error
        // shows.
        null -> notice?.let { Text(it, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error) }
        "visitor" -> Column {
            notice?.let { Text(it, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.primary) }
            // Without a token, the join page comes from showJoinDialog; its last callback notes
            // that the request waits for review and fetches the hub again.
            if (inviteToken.isNullOrBlank()) {
                showJoinDialog(client, groupId.toString(), onClose, null) {
                    notice = "入群申请已提交，等待审核"
                    check += 1
                }
            } else {
                Text("邀请你加入 $name", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
                Button(onClick = {
                    scope.launch {
                        // Errors go to notice. On joined, the hub is fetched again so the new role
                        // can show the hub; any other status says the request waits for review.
                        JoinGroupCoroutine({}, client.lorvenixService, groupId, emptyMap(), inviteToken, { notice = it }) { status, _ ->
                            if (status == "joined") check += 1 else notice = "入群申请已提交，等待审核"
                        }.invoke(this)
                    }
                }, Modifier.padding(horizontal = 16.dp)) { Text("接受邀请") }
                // Closes without joining.
                TextButton(onClick = onClose, Modifier.padding(horizontal = 16.dp)) { Text("关闭") }
            }
        }
        else -> GroupDetailContent(client.lorvenixService, groupId, sessionManager.currentOwner()?.userId, onClose, { onClose(); openLink(context, "conversation?id=$it") }, onOpenProfile, null)
    }
}

/**
 * 群动态 of the contacts tab: the recent posts and events of my groups (group_activity_feed.php,
 * LoadStateCoroutine kind 0), a row each drawn by PostSection; a row opens its group.
 */
@Composable
fun GroupActivityScreen(api: MainApi, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // These five holders are typed Any? and handed together to LoadStateCoroutine, which fills
    // them. Reads below cast them back, so a value of another type would fail at that cast.
    val cursor = remember { mutableStateOf<Any?>(null) }
    val items = remember { mutableStateOf<Any?>(emptyList<GroupActivityItem>()) }
    val hasMore = remember { mutableStateOf<Any?>(false) }
    val error = remember { mutableStateOf<Any?>(null) }
    // Starts true, so the more button stays disabled until a load clears it.
    val loading = remember { mutableStateOf<Any?>(true) }
    // Keyed on api, so the first page loads once for each api instance.
    LaunchedEffect(api) { LoadStateCoroutine(cursor, items, api, 0, hasMore, error, loading).run() }
    BackHandler(onBack = onBack)
    Column(Modifier.fillMaxSize().padding(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text("返回") }
            Text("群动态", style = MaterialTheme.typography.titleMedium)
        }
        (error.value as String?)?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        LazyColumn(Modifier.fillMaxSize()) {
            @Suppress("UNCHECKED_CAST")
            items(items.value as List<GroupActivityItem>, key = { it.feedId }) { post ->
                ListItem(
                    headlineContent = { PostSection(post, 0).invoke(currentComposer, 0) },
                    supportingContent = { PostSection(post, 1).invoke(currentComposer, 0) },
                    leadingContent = { PostSection(post, 2).invoke(currentComposer, 0) },
                    modifier = Modifier.clickable { if (post.groupId > 0) openLink(context, "group?id=${post.groupId}") },
                )
            }
            // hasMore is compared with true, so a null or non-Boolean value hides the button.
            if (hasMore.value == true) item(key = "more") {
                // loading is set before the launch, so the button is disabled at once; the same
                // holders carry the cursor on to the next page.
                TextButton(onClick = {
                    loading.value = true
                    scope.launch { LoadStateCoroutine(cursor, items, api, 0, hasMore, error, loading).run() }
                }, enabled = loading.value != true) { Text("加载更多动态") }
            }
        }
    }
}
