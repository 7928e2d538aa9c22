/*
 * Provides a search screen that queries users, groups and chat messages from one text field.
 * GlobalSearchScreen keeps the query, the three result lists, an error and a loading flag in
 * remembered state. A LaunchedEffect keyed on the query runs searchGlobal again after each edit.
 * searchGlobal trims and checks the text, waits out the debounce, calls searchAll, and writes the
 * results or an error back into those states. The screen then shows each non-empty list under its
 * own header, with click handlers that pass ids or the message up to the caller.
 */
package app.comments

import androidx.compose.foundation.clickable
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
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feed.ChatMessagesItem
import app.feed.GroupItem
import app.feed.SearchResultsItem
import app.feed.UserItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import lorvenix.core.FriendUser
import lorvenix.core.GlobalSearchGroup
import lorvenix.core.GlobalSearchMessage
import lorvenix.core.GlobalSearchResponse
import lorvenix.core.MainApi

/** search.php?q=&source=, under the name searchGlobal calls. */
internal suspend fun MainApi.searchAll(keyword: String, source: String): GlobalSearchResponse = search(keyword, source)

/**
 * 搜索会话或用户: one field searches users, groups and chat messages at once (searchGlobal, once
 * the typing pauses); a user opens their profile, a group its page, a message its conversation.
 */
@Composable
fun GlobalSearchScreen(
    api: MainApi,
    onClose: () -> Unit,
    onOpenUser: (Int) -> Unit,
    onOpenGroup: (Int) -> Unit,
    onOpenMessage: (GlobalSearchMessage) -> Unit,
) {
    // The field shows this raw text, including spaces; searchGlobal trims only its own copy.
    val query = remember { mutableStateOf("") }
    // While this is false, searchGlobal takes the clearing branch for every keyword. Nothing shown
    // here sets it to false.
    val searchable = remember { mutableStateOf(true) }
    val users = remember { mutableStateOf(emptyList<FriendUser>()) }
    val messages = remember { mutableStateOf(emptyList<GlobalSearchMessage>()) }
    val groups = remember { mutableStateOf(emptyList<GlobalSearchGroup>()) }
    val error = remember { mutableStateOf<String?>(null) }
    // This flag is set only after the debounce delay, so typing alone never shows the progress
    // bar.
    val loading = remember { mutableStateOf(false) }
    // A new keyword cancels the search of the previous one.
    LaunchedEffect(query.value) { searchGlobal(api, query, searchable, users, messages, groups, error, loading) }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClose) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
            OutlinedTextField(
                value = query.value,
                onValueChange = { query.value = it },
                label = { Text("搜索会话或用户") },
                singleLine = true,
                modifier = Modifier.weight(1f),
            )
        }
        // The bar and the error text sit above the list, so they stay visible while the results
        // scroll.
        if (loading.value) LinearProgressIndicator(Modifier.fillMaxWidth())
        error.value?.let { Text(it, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error) }
        LazyColumn(Modifier.fillMaxSize()) {
            // The shared results header appears once if at least one of the three lists has
            // entries, for example one group and no users or messages.
            if (users.value.isNotEmpty() || groups.value.isNotEmpty() || messages.value.isNotEmpty()) item(content = SearchResultsItem)
            if (users.value.isNotEmpty()) item(content = UserItem)
            // Keys carry a per-section prefix, so a user, a group and a message with the same id,
            // say 12, still get distinct LazyColumn keys. Ids within a section are unique because
            // searchGlobal dedupes each list by id.
            items(users.value, key = { "search-user-${it.id}" }) { user ->
                ListItem(
                    headlineContent = { Text(user.displayName()) },
                    supportingContent = { user.email?.let { Text(it) } },
                    modifier = Modifier.clickable { onOpenUser(user.id) },
                )
            }
            if (groups.value.isNotEmpty()) item(content = GroupItem)
            // A group without a name falls back to its id, so group 9 shows as 群聊 #9.
            items(groups.value, key = { "search-group-${it.id}" }) { group ->
                ListItem(
                    headlineContent = { Text(group.groupName ?: "群聊 #${group.id}") },
                    supportingContent = { Text("${group.memberCount} 位成员") },
                    modifier = Modifier.clickable { onOpenGroup(group.id) },
                )
            }
            if (messages.value.isNotEmpty()) item(content = ChatMessagesItem)
            // Messages open through the whole GlobalSearchMessage rather than an id, so the caller
            // receives the conversation id along with the hit.
            items(messages.value, key = { "search-message-${it.id}" }) { message ->
                ListItem(
                    headlineContent = { Text(message.conversationTitle ?: "会话 #${message.conversationId}") },
                    supportingContent = { Text("${message.senderNickname.orEmpty()}：${message.content.orEmpty()}") },
                    modifier = Modifier.clickable { onOpenMessage(message) },
                )
            }
        }
    }
}

/**
 * Runs inside the LaunchedEffect. A newer keyword cancels this call at the delay or the request,
 * and that keyword's own run then decides the final state.
 */
private suspend fun searchGlobal(
    api: MainApi,
    query: MutableState<String>,
    searchable: MutableState<Boolean>,
    users: MutableState<List<FriendUser>>,
    messages: MutableState<List<GlobalSearchMessage>>,
    groups: MutableState<List<GlobalSearchGroup>>,
    error: MutableState<String?>,
    loading: MutableState<Boolean>
) {
    // Trimming happens before the length check, so "ab " passes with length 2 and is sent as "ab".
    val text = query.value.trim()
    // Queries shorter than two characters after trimming, e.g. " a ", clear all results and any
    // error without calling the server.
    if (!searchable.value || text.length < 2) {
        users.value = emptyList()
        messages.value = emptyList()
        groups.value = emptyList()
        error.value = null
        // Clearing loading here also covers a request that a newer, too-short keyword cancelled
        // partway.
        loading.value = false
        return
    }
    // Debounce typing before hitting the server.
    delay(300)
    loading.value = true
    // The trimmed text is sent, with the source fixed to "android".
    runCatching { api.searchAll(keyword = text, source = "android") }
        .onSuccess { response ->
            if (response.ok) {
                // Search hits are turned into FriendUser with 0 and nulls for fields the search
                // result does not carry; only id, names, email, avatar, status and the following
                // flag are copied.
                users.value = (response.users + response.friends).distinctBy { it.id }.map { user ->
                    FriendUser(
                        user.id,
                        user.username,
                        user.nickname,
                        user.email,
                        user.avatarUrl,
                        user.status,
                        0,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        user.isFollowing
                    )
                }
                // Messages and groups are deduped by id so their LazyColumn keys stay unique.
                messages.value = response.messages.distinctBy { it.id }
                groups.value = response.groups.distinctBy { it.id }
                // A successful search also clears any error left by the previous keyword.
                error.value = null
            } else {
                // A failed search clears old results so stale hits are not shown next to the
                // error.
                users.value = emptyList()
                messages.value = emptyList()
                groups.value = emptyList()
                error.value = response.message ?: "搜索失败"
            }
        }
        .onFailure {
            // Cancellation from a newer keyword is rethrown, so it never shows as 搜索失败 and never
            // clears results the newer search may write. The loading reset below is then skipped
            // for this run.
            if (it is CancellationException) throw it
            users.value = emptyList()
            messages.value = emptyList()
            groups.value = emptyList()
            // The exception's message is preferred, and the fixed text is used only when it has
            // none.
            error.value = it.message ?: "搜索失败"
        }
    // This line runs after both the success and the failure branch, but not after a rethrown
    // cancellation.
    loading.value = false
}
