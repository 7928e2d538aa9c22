package app.profile2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Badge
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feed.RefreshListsCoroutine
import lorvenix.core.Conversation
import lorvenix.core.MainApi

/** Sets the selected index (a tab, a page) held by [state]. */
fun updateCounter(state: MutableIntState, value: Int) {
    state.intValue = value
}

/** Sets a shown/hidden flag held by [state]. */
fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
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
    (sessionList as ComposableLambda).invoke(api, onOpen, composer, changed)
}

private val sessionList: @Composable (MainApi, (Conversation) -> Unit) -> Unit = { api, onOpen -> SessionList(api, onOpen) }

@Composable
private fun SessionList(api: MainApi, onOpen: (Conversation) -> Unit) {
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val conversations = remember { mutableStateOf(emptyList<Conversation>()) }
    LaunchedEffect(Unit) { RefreshListsCoroutine(api).refreshConversations(loading, error, conversations) }
    Column(Modifier.fillMaxSize()) {
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp)) }
        if (!loading.value && conversations.value.isEmpty()) Text("暂无会话", Modifier.padding(16.dp))
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            conversations.value.forEach { conversation ->
                Row(
                    Modifier.fillMaxWidth().clickable { onOpen(conversation) }.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(Modifier.weight(1f)) {
                        Text(conversation.displayTitle, style = MaterialTheme.typography.titleMedium)
                        (conversation.lastMessageContent ?: conversation.lastMessage)?.let { Text(it, maxLines = 1) }
                    }
                    if (conversation.isTemporary()) Text("临时", Modifier.padding(start = 8.dp))
                    if (conversation.unreadCount > 0) Badge(Modifier.padding(start = 8.dp)) { Text("${conversation.unreadCount}") }
                }
            }
        }
    }
}
