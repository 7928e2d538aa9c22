package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.filter
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import android.media.AudioManager
import app.call.AudioRoute
import app.call.AudioRouteManager
import app.call.CallManager
import app.call.CallManager2
import app.call.CallSession
import app.call.CallSignalCollector
import app.call.placeCallCoroutine
import app.call.CallStatus
import app.core.CallSignal
import org.webrtc.PeerConnection
import app.call.DeviceChangeCallback
import app.call.CallState
import app.call.startCall
import kotlinx.coroutines.flow.drop
import app.feed.IncomingCall
import com.galnenia.lorvenix.LorveNixApplication
import kotlinx.coroutines.delay
import lorvenix.core.ApiClient
import lorvenix.core.CallHistoryItem
import lorvenix.core.CallSignalClient
import lorvenix.core.VoiceCallApi
import java.util.UUID
import kotlinx.coroutines.launch
import app.core.CallJoinEvent
import app.core.SocketSession
import app.profile2.ChatRetryScheduler
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import lorvenix.core.Ack
import lorvenix.core.ActionRequest
import lorvenix.core.ChatEventActionRequest
import lorvenix.core.ConversationActionRequest
import lorvenix.core.ConversationSettingsRequest
import lorvenix.core.Invalidated
import lorvenix.core.Message
import lorvenix.core.MessageReadRequest
import lorvenix.core.deletePending
import lorvenix.core.CachedPendingMessage
import lorvenix.core.ChatMessage
import lorvenix.core.Conversation
import lorvenix.core.MainApi
import lorvenix.core.MessageStore
import lorvenix.core.SessionManager
import lorvenix.core.SendMessageRequest

/** The conversation screen and the loading and sending it rests on. */
object CallScreenUtils {
    /**
     * One conversation: its history (the local cache first, then the server), the outbox of
     * messages not yet taken by the server, and the input line; in the lowered form its caller
     * (ChatSettingsDialogContent) uses. [onDismiss] closes it; the other callbacks and [limit] are
     * handed in by the shell for the screen's other jobs.
     */
    @JvmStatic
    fun VoiceChatScreen(
        api: MainApi,
        conversation: Conversation,
        sessionManager: SessionManager,
        limit: Int?,
        callbackHost: IncomingCall?,
        onDismiss: () -> Unit,
        onSelect: (Conversation) -> Unit,
        onRename: (Int) -> Unit,
        onDelete: (Int) -> Unit,
        onShare: (Int) -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        (chatScreen as ComposableLambda).invoke(api, conversation, sessionManager, callbackHost, onDismiss, composer, changed)
    }

    private val chatScreen: @Composable (MainApi, Conversation, SessionManager, IncomingCall?, () -> Unit) -> Unit =
        { api, conversation, sessionManager, incoming, onDismiss -> ChatScreen(api, conversation, sessionManager, incoming, onDismiss) }

    @Composable
    private fun ChatScreen(api: MainApi, conversation: Conversation, sessionManager: SessionManager, incoming: IncomingCall?, onDismiss: () -> Unit) {
        val context = LocalContext.current
        val store = remember { MessageStore(context) }
        val owner = sessionManager.currentOwner()
        val userId = owner?.userId ?: 0
        val scope = rememberCoroutineScope()
        val messagesState = remember(conversation.id) { mutableStateOf(emptyList<ChatMessage>()) }
        var messages by messagesState
        val tools = remember(conversation.id) { ChatToolStates() } // message actions, files, search, shared media
        var pending by remember(conversation.id) { mutableStateOf(emptyList<CachedPendingMessage>()) }
        var input by remember(conversation.id) { mutableStateOf("") }
        var replyTo by remember(conversation.id) { mutableStateOf<ChatMessage?>(null) }
        val errorState = remember(conversation.id) { mutableStateOf<String?>(null) }
        var error by errorState
        // The message list, opened on the newest message; scrolled to its top it reads the page
        // before while the server has more (GroupDataLoader), and a page put in front keeps its place.
        val listState = remember(conversation.id) { LazyListState() }
        val loadingEarlier = remember(conversation.id) { mutableStateOf(false) }
        val hasEarlier = remember(conversation.id) { mutableStateOf(true) }
        val earlierCursor = remember(conversation.id) { mutableLongStateOf(0L) }
        val earlierCount = remember(conversation.id) { mutableStateOf<Int?>(null) }
        val focusIndex = remember(conversation.id) { mutableStateOf<Int?>(null) }
        val pinned = remember(conversation.id) { mutableStateOf(false) }
        val muted = remember(conversation.id) { mutableStateOf(false) }
        val settingsError = remember(conversation.id) { mutableStateOf<String?>(null) }
        var settingsOpen by remember(conversation.id) { mutableStateOf(false) }
        val socket = (context.applicationContext as LorveNixApplication).container.socketSession
        var receipts by remember(conversation.id) { mutableStateOf(emptyMap<Int, String>()) }
        var savedDraft by remember(conversation.id) { mutableStateOf<String?>(null) }
        var title by remember(conversation.id) { mutableStateOf(conversation.displayTitle) }
        val alias = remember(conversation.id) { mutableStateOf("") }
        val expiry = remember(conversation.id) { mutableIntStateOf(0) }
        val settingsNotice = remember(conversation.id) { mutableStateOf("") }
        var temporary by remember(conversation.id) { mutableStateOf(conversation.isTemporary()) }
        var tempNotice by remember(conversation.id) { mutableStateOf<String?>(null) }
        // A temporary conversation is upgraded to a normal one (friends only) or ended, which closes it.
        fun tempAction(action: String) = scope.launch {
            runCatching { api.updateTempConversation(ActionRequest(action, conversation.tempId ?: conversation.id, conversation.id)) }
                .onSuccess {
                    when {
                        !it.ok -> tempNotice = it.message ?: "操作失败"
                        action == "end" -> onDismiss()
                        else -> {
                            temporary = false
                            tempNotice = it.message ?: "已升级为普通会话"
                        }
                    }
                }
                .onFailure {
                    if (it is CancellationException) throw it
                    tempNotice = it.message ?: "操作失败"
                }
        }
        LaunchedEffect(conversation.id) {
            val shown = pinned.value to muted.value
            runCatching { api.fetchConversation("settings", conversation.id) }.getOrNull()?.settings?.let {
                // a pin or mute the server took while these loaded is newer than them
                if (pinned.value == shown.first) pinned.value = it.isPinned
                if (muted.value == shown.second) muted.value = it.isMuted
                alias.value = it.aliasName.orEmpty()
                expiry.intValue = it.autoDeleteSeconds
            }
        }
        LaunchedEffect(conversation.id) {
            messages = store.getMessages(userId, conversation.id)
            pending = store.getPending(userId, conversation.id)
            // A message sent while the history loads is kept beside what the load brings.
            val cached = messages.toSet()
            syncMessages(api, store, userId, conversation.id, messages)?.let { loaded -> messages = (loaded + (messages - cached)).distinctBy { it.id } }
                ?: run { error = "消息加载失败" }
            listState.requestScrollToItem(maxOf(0, messages.size + pending.size - 1))
            // A found or linked message is shown where it stands, through the earlier pages when it is older than these.
            val focus = { m: ChatMessage -> m.id == conversation.focusMessageId || (m.serverSeq > 0 && m.serverSeq == conversation.focusMessageServerSeq) }
            if (conversation.focusMessageId != null || conversation.focusMessageServerSeq != null) {
                var shown = -1
                while (messages.none(focus) && messages.size > shown) {
                    shown = messages.size
                    @Suppress("UNCHECKED_CAST")
                    loadEarlierMessages(loadingEarlier, hasEarlier, messagesState as MutableState<List<Any?>>, api, conversation, 50, store, errorState, earlierCursor, earlierCount)
                }
                earlierCount.value = null
                focusIndex.value = messages.indexOfFirst(focus).takeIf { it >= 0 }
            }
            @Suppress("UNCHECKED_CAST")
            GroupDataLoader(listState, messagesState as MutableState<List<Any?>>, loadingEarlier, hasEarlier, api, conversation, 50, store,
                errorState, earlierCursor, earlierCount)(this)
        }
        // A new message (received or sent) shows at the bottom.
        LaunchedEffect(messages.lastOrNull()?.id, pending.size) { listState.requestScrollToItem(maxOf(0, messages.size + pending.size - 1)) }
        LaunchedEffect(earlierCount.value) {
            val count = earlierCount.value ?: return@LaunchedEffect
            earlierCount.value = null
            listState.requestScrollToItem(listState.firstVisibleItemIndex + count, listState.firstVisibleItemScrollOffset)
        }
        // launched after the two above, so the found message's place is the last asked
        LaunchedEffect(focusIndex.value) { focusIndex.value?.let { listState.requestScrollToItem(it) } }
        // The draft kept on the server fills an empty input line; what the line holds is saved a
        // moment after typing stops, so another device (or a later visit) finds it.
        LaunchedEffect(conversation.id) {
            val saved = runCatching { api.fetchChatEvents("draft", conversation.id) }.getOrNull()?.takeIf { it.ok }?.draft?.draft
            val text = (saved as? JsonObject)?.get("text")?.jsonPrimitive?.contentOrNull.orEmpty()
            if (text.isNotBlank() && input.isBlank()) input = text
            savedDraft = text
        }
        LaunchedEffect(conversation.id, input, savedDraft) {
            if (savedDraft == null || input == savedDraft) return@LaunchedEffect
            delay(600L)
            val draft = ChatEventActionRequest(conversation.id, sessionManager.deviceId, buildJsonObject { put("text", input) })
            if (runCatching { api.postChatEvents(draft) }.getOrNull()?.ok == true) savedDraft = input
        }
        // What the chat socket says about this conversation: a new message (merged, cached and
        // marked read), a receipt for one of mine, a reload; once the socket is (re)opened the
        // outbox goes out again and the background retry is scheduled.
        LaunchedEffect(conversation.id) {
            socket.events.collect { event ->
                when (event) {
                    is Message -> {
                        val message = event.value
                        if (message.conversationId == conversation.id && message.id > 0) {
                            messages = (messages + message).distinctBy { it.id }.sortedBy { it.serverSeq }
                            store.storeMessages(userId, conversation.id, messages)
                            if (message.senderUserId != userId) markRead(api, socket, conversation.id, message.id)
                        }
                    }
                    is Ack -> if (event.conversationId == conversation.id && event.messageId > 0) receipts = receipts + (event.messageId to event.status)
                    is Invalidated -> if (event.conversationId == conversation.id) {
                        syncMessages(api, store, userId, conversation.id, messages)?.let { messages = it }
                    }
                    CallJoinEvent -> {
                        store.getPending(userId, conversation.id).filterNot { it.blocked }.forEach { waiting ->
                            val result = MessageSender.send(api, store, userId, conversation.id, waiting, owner?.generation) { true }
                            (result as? SendAttemptResult.Committed)?.message?.let { sent -> messages = (messages + sent).distinctBy { it.id } }
                        }
                        pending = store.getPending(userId, conversation.id)
                        if (pending.any { !it.blocked }) ChatRetryScheduler.enqueueChatRetry(context)
                    }
                }
            }
        }
        // An edit changes a message already shown: the history is read again.
        LaunchedEffect(tools) {
            snapshotFlow { tools.reload.value }.filter { it }.collect {
                tools.reload.value = false
                // The reload reads the newest page alone: earlier pages are read again from there.
                hasEarlier.value = true
                earlierCursor.longValue = 0L
                @Suppress("UNCHECKED_CAST")
                loadWithCacheFallback(conversation.isTemporary(), messagesState as MutableState<Any?>, tools.reloads, api, userId, store,
                    conversation, tools.other, tools.other, tools.flowLink, tools.other, tools.notice, tools.other)
                pending = store.getPending(userId, conversation.id)
            }
        }
        Surface(Modifier.fillMaxSize()) {
            Column(Modifier.fillMaxSize()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onDismiss) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
                    Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                    TextButton(onClick = { settingsOpen = !settingsOpen }) { Text("会话设置") }
                }
                if (temporary) {
                    Text("临时会话", Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.labelMedium)
                    Row(Modifier.padding(horizontal = 8.dp)) {
                        TextButton(onClick = { tempAction("upgrade") }, Modifier.weight(1f)) { SessionButtonContent.upgradeToNormal(this, currentComposer, 0) }
                        TextButton(onClick = { tempAction("end") }, Modifier.weight(1f)) { SessionButtonContent.endTemporarySession(this, currentComposer, 0) }
                    }
                }
                tempNotice?.let { Text(it, Modifier.padding(horizontal = 16.dp)) }
                // calls
                CallBar(conversation, sessionManager, incoming)
                if (settingsOpen) {
                    // Pin and mute change only when the server takes them; hide and delete close the conversation.
                    Row(Modifier.padding(horizontal = 8.dp)) {
                        TextButton(onClick = { scope.launch { PinSettingJob(pinned, api, conversation, settingsError, 0)() } }) {
                            Text(if (pinned.value) "取消置顶" else "置顶会话")
                        }
                        TextButton(onClick = { scope.launch { PinSettingJob(muted, api, conversation, settingsError, 1)() } }) {
                            Text(if (muted.value) "关闭免打扰" else "开启免打扰")
                        }
                    }
                    Row(Modifier.padding(horizontal = 8.dp)) {
                        TextButton(onClick = { scope.launch { HideOrDeleteAction(api, conversation, onDismiss, settingsError, 0)(this) } }) { Text("隐藏会话") }
                        // A deleted conversation's history goes from this device too.
                        TextButton(onClick = {
                            scope.launch {
                                var deleted = false
                                HideOrDeleteAction(api, conversation, { deleted = true }, settingsError, 1)(this)
                                if (!deleted) return@launch
                                store.storeMessages(userId, conversation.id, emptyList())
                                onDismiss()
                            }
                        }) { Text("删除会话") }
                        // Marked unread, the conversation goes back to the list with its badge. The labels are the code's own (SessionButtonContent).
                        TextButton(modifier = Modifier.weight(1f), onClick = {
                            scope.launch {
                                runCatching { api.createConversation(ConversationActionRequest("mark_unread", conversation.id)) }
                                    .onSuccess { if (it.ok) onDismiss() else settingsError.value = it.message ?: "操作失败" }
                                    .onFailure {
                                        if (it is CancellationException) throw it
                                        settingsError.value = it.message ?: "操作失败"
                                    }
                            }
                        }) { SessionButtonContent.markUnread(this, currentComposer, 0) }
                    }
                    Column(Modifier.padding(horizontal = 8.dp)) {
                        OutlinedTextField(
                            alias.value, { alias.value = it }, Modifier.fillMaxWidth().semantics { contentDescription = "会话备注" },
                            label = { Text("会话备注") }, singleLine = true,
                        )
                        TextButton(modifier = Modifier.fillMaxWidth(), onClick = {
                            scope.launch {
                                val name = alias.value.trim()
                                runCatching { api.updateConversation(ConversationSettingsRequest(conversationId = conversation.id, aliasName = name)) }
                                    .onSuccess {
                                        if (it.ok) {
                                            title = name.ifEmpty { conversation.displayTitle }
                                            settingsNotice.value = "备注已保存"
                                        } else {
                                            settingsError.value = it.message ?: "设置失败"
                                        }
                                    }
                                    .onFailure {
                                        if (it is CancellationException) throw it
                                        settingsError.value = it.message ?: "设置失败"
                                    }
                            }
                        }) { SessionButtonContent.sessionNote(this, currentComposer, 0) }
                    }
                    Column(Modifier.padding(horizontal = 16.dp)) {
                        Text("自动删除消息", style = MaterialTheme.typography.titleSmall)
                        ExpiryOptionsContent(
                            scope, api, conversation, remember { mutableStateOf(false) }, true, expiry, 0, store, expiry, settingsNotice,
                            remember { mutableStateOf("") }, remember { mutableStateOf(false) }, remember { mutableStateOf(false) },
                            remember { mutableLongStateOf(0L) }, remember { mutableStateOf(0L) }, remember { mutableStateOf(0L) },
                        ).invoke()
                    }
                    if (settingsNotice.value.isNotEmpty()) Text(settingsNotice.value, Modifier.padding(horizontal = 16.dp))
                    settingsError.value?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 16.dp)) }
                }
                error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 16.dp)) }
                SearchAndMedia(api, conversation)
                ScheduledMessages(api, conversation, sessionManager)
                LazyColumn(Modifier.weight(1f).fillMaxWidth(), listState, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(messages) { message ->
                        Column(Modifier.padding(horizontal = 16.dp)) {
                            Text(message.senderNickname ?: "#${message.senderUserId}", style = MaterialTheme.typography.labelSmall)
                            message.replyToMessageId?.let { id ->
                                val quoted = messages.firstOrNull { it.id == id }?.getTextOrContent() ?: "#$id"
                                Text("回复：$quoted", style = MaterialTheme.typography.labelSmall)
                            }
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(messageLabel(message), Modifier.weight(1f))
                                TextButton(onClick = { replyTo = message }) { Text("回复") }
                            }
                            // A picture shows under its label.
                            if (message.type == "image" && message.revokedAt == null) mediaUrl(message)?.let {
                                app.common.RemoteImage(it, null, Modifier.sizeIn(maxWidth = 240.dp, maxHeight = 240.dp))
                            }
                            // Read receipts of my messages: the socket's acks, or the server's summary.
                            if (message.senderUserId == userId) {
                                val read = receipts[message.id] == "read" || (message.receiptSummary?.readCount ?: 0) > 0
                                Text(if (read) "已读" else "已送达", style = MaterialTheme.typography.labelSmall)
                            }
                            MessageActions(api, store, conversation, userId, message, messagesState, tools)
                        }
                    }
                    items(pending) { message ->
                        Column(Modifier.padding(horizontal = 16.dp)) {
                            Text(message.content)
                            message.error?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.labelSmall) }
                            // A failed send waits in the outbox until it is sent again or given up.
                            if (message.error != "待发送") {
                                Row {
                                    TextButton(onClick = {
                                        scope.launch {
                                            val result = MessageSender.send(api, store, userId, conversation.id, message, owner?.generation) { true }
                                            (result as? SendAttemptResult.Committed)?.message?.let { sent -> messages = (messages + sent).distinctBy { it.id } }
                                            pending = store.getPending(userId, conversation.id)
                                        }
                                    }) { SessionButtonContent.retry(this, currentComposer, 0) }
                                    TextButton(onClick = {
                                        scope.launch {
                                            store.runWithCallbacks(userId, conversation.id, { true }) { deletePending(message.id) }
                                            pending = store.getPending(userId, conversation.id)
                                        }
                                    }) { SessionButtonContent.discard(this, currentComposer, 0) }
                                }
                            }
                        }
                    }
                }
                replyTo?.let { quoted ->
                    Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text("回复 ${quoted.senderNickname ?: "#${quoted.senderUserId}"}：${quoted.getTextOrContent()}", Modifier.weight(1f))
                        TextButton(onClick = { replyTo = null }) { Text("取消回复") }
                    }
                }
                MessageComposerExtras(api, store, conversation, sessionManager, tools)
                Column(Modifier.padding(horizontal = 8.dp)) {
                    SendFileButton(api, store, conversation, sessionManager, tools)
                    VoiceRecordButton(api, store, conversation, sessionManager, userId, tools)
                    SendLocationButton(api, store, conversation, sessionManager, userId, messagesState, tools)
                }
                if (tools.editing.value == null) Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The label is also the field's description, as on the sign-in forms.
                    OutlinedTextField(
                        input, { input = it }, Modifier.weight(1f).semantics { contentDescription = "输入消息" },
                        label = { Text("输入消息") },
                    )
                    Button(
                        onClick = {
                            val text = input
                            val quoted = replyTo?.id
                            input = ""
                            replyTo = null
                            scope.launch {
                                val target = if (temporary) conversation else conversation.copy(conversationType = "direct", tempId = null)
                                sendMessage(api, store, userId, owner?.generation, target, text, quoted)?.let { messages = (messages + it).distinctBy { m -> m.id } }
                                pending = store.getPending(userId, conversation.id)
                                // What may still go through is retried in the background.
                                if (pending.any { !it.blocked }) ChatRetryScheduler.enqueueChatRetry(context)
                            }
                        },
                        enabled = input.isNotBlank(),
                        modifier = Modifier.padding(start = 8.dp),
                    ) { Text("发送") }
                }
            }
        }
    }

    /** Whether a Boolean state (recording, sending) holds, as the lowered actions read it. */
    @JvmStatic
    fun isEnabled(state: MutableState<*>): Boolean = state.value as Boolean

    @JvmStatic
    fun isSending(state: MutableState<*>): Boolean = state.value as Boolean

    @JvmStatic
    fun setFlag(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /** The flag reads and writes of StateResetAction's dialog dismissals (busy flags, visibility). */
    @JvmStatic
    fun isLoading(state: MutableState<*>): Boolean = state.value as Boolean

    @JvmStatic
    fun isVisible2(state: MutableState<*>): Boolean = state.value as Boolean

    @JvmStatic
    fun readBoolean(state: MutableState<*>): Boolean = state.value as Boolean

    @JvmStatic
    fun setEnabled(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    @JvmStatic
    fun setLoading(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /** Marks [messageId] read over the chat socket (MSG_READ_BATCH), or through message_read.php when the socket can't take it. */
    private suspend fun markRead(api: MainApi, socket: SocketSession, conversationId: Int, messageId: Int) {
        val sent = socket.isConnected && !socket.isClosing && socket.webSocket?.send(
            buildJsonObject {
                put("op", "MSG_READ_BATCH")
                put("requestId", UUID.randomUUID().toString())
                put("data", buildJsonObject {
                    put("conversationId", conversationId)
                    put("messageId", messageId)
                })
            }.toString()
        ) == true
        if (!sent) runCatching { api.markMessageRead(MessageReadRequest(conversationId, messageId)) }
    }

    /**
     * Reads the newest page and the pages before it while the server has more, back to the oldest
     * message shown (only the newest page for an empty list): the server's copy of each shown
     * message (edited, recalled, read) and all that came after it, in server order; what the server
     * no longer gives (deleted) goes. Caches the result; null when the server could not be read.
     */
    suspend fun syncMessages(api: MainApi, store: MessageStore, userId: Int, conversationId: Int, shown: List<ChatMessage>): List<ChatMessage>? {
        val oldest = shown.minOfOrNull { it.serverSeq } ?: Long.MAX_VALUE
        var fresh = emptyList<ChatMessage>()
        do {
            val beforeId = fresh.minOfOrNull { it.id } ?: 0
            val response = runCatching { api.fetchMessagesAfterSeq(conversationId, beforeId, 0L, 50, 0) }.getOrNull()
            if (response?.ok != true) return null
            val page = (response.data + response.items).filter { beforeId == 0 || it.id < beforeId }
            fresh = page + fresh
        } while (response.hasMore == true && page.isNotEmpty() && page.minOf { it.serverSeq } > oldest)
        val merged = fresh.distinctBy { it.id }.sortedBy { it.serverSeq }
        store.storeMessages(userId, conversationId, merged)
        return merged
    }

    /**
     * Reads the newest page of [conversation] again into [messages] (a List of ChatMessage) and
     * caches it under [userId]; when the server can't be read the cached messages stay and
     * [error] says so. [temporary] and the other states are the screen's, which a reload leaves
     * as they are.
     */
    @JvmStatic
    suspend fun loadWithCacheFallback(
        temporary: Boolean, messages: MutableState<Any?>, reloads: MutableIntState, api: MainApi, userId: Int, store: MessageStore,
        conversation: Conversation, stateB: MutableState<Any?>, stateC: MutableState<Any?>, lastSync: MutableLongState,
        stateD: MutableState<Any?>, error: MutableState<String>, stateE: MutableState<Any?>,
    ) {
        val response = runCatching { api.fetchMessagesAfterSeq(conversation.id, 0, 0L, 50, 0) }.getOrNull()
        if (response?.ok != true) {
            messages.value = store.getMessages(userId, conversation.id)
            error.value = response?.message ?: "消息加载失败"
            return
        }
        val fresh = (response.data + response.items).distinctBy { it.id }.sortedBy { it.serverSeq }
        store.storeMessages(userId, conversation.id, fresh)
        messages.value = fresh
        reloads.intValue++
        lastSync.longValue = fresh.maxOfOrNull { it.serverSeq } ?: 0L
    }

    /**
     * The page of [pageSize] messages before the oldest one shown in [items] (or before [cursor],
     * once a page was read), put in front of them; [scrollTarget] gets the count put in front, so
     * the list keeps its place. [hasMore] follows the server (a full page when it doesn't say); [error] says why a page
     * failed. Nothing is asked while a page is loading or none is left.
     */
    @JvmStatic
    suspend fun loadEarlierMessages(
        loading: MutableState<Boolean>, hasMore: MutableState<Boolean>, items: MutableState<List<Any?>>, api: MainApi,
        conversation: Conversation, pageSize: Int, store: MessageStore, error: MutableState<String?>, cursor: MutableLongState,
        scrollTarget: MutableState<Int?>,
    ) {
        if (loading.value || !hasMore.value) return
        val shown = items.value.filterIsInstance<ChatMessage>()
        val beforeId = cursor.longValue.takeIf { it > 0 } ?: shown.minOfOrNull { it.id }?.toLong() ?: return
        loading.value = true
        error.value = null
        val response = runCatching { api.fetchMessagesAfterSeq(conversation.id, beforeId.toInt(), 0L, pageSize, 0) }.getOrNull()
        loading.value = false
        if (response?.ok != true) {
            error.value = response?.message ?: "消息加载失败"
            return
        }
        val older = (response.data + response.items).distinctBy { it.id }.filter { it.id < beforeId }.sortedBy { it.serverSeq }
        hasMore.value = response.hasMore ?: (older.size >= pageSize)
        if (older.isEmpty()) return
        cursor.longValue = older.first().id.toLong()
        items.value = older + items.value
        scrollTarget.value = older.size
    }

    /** The messages of [conversationId] that hold [query] (messages.php?action=search), newest last; null when the server can't be read. */
    suspend fun searchMessages(api: MainApi, conversationId: Int, query: String): List<ChatMessage>? {
        val response = runCatching { api.searchMessages(conversationId, "search", query.trim(), 50, 0) }.getOrNull()
        return if (response?.ok == true) (response.data + response.items).distinctBy { it.id } else null
    }

    /**
     * Asks the server to send [text] at [at] (ISO-8601 with its offset; the server keeps it until
     * then, even with the app closed); null once it took it, else the reason.
     */
    suspend fun scheduleMessage(api: MainApi, generation: Long?, conversation: Conversation, text: String, at: String): String? {
        val response = runCatching {
            api.sendMessage(SendMessageRequest(conversation.id, text, messageNonce = UUID.randomUUID().toString(), scheduledAt = at), generation)
        }.getOrElse { return it.message ?: "定时发送失败" }
        return if (response.ok) null else response.getErrorMessage() ?: "定时发送失败"
    }

    /**
     * Puts [text] into the outbox and hands it to MessageSender; returns the message the server
     * stored, or null when it was refused, failed (the outbox keeps it with the reason) or blank.
     * [generation] is the session's, sent along so the server can refuse a stale session;
     * [replyTo] is the message answered, if any.
     */
    suspend fun sendMessage(
        api: MainApi, store: MessageStore, userId: Int, generation: Long?, conversation: Conversation, text: String, replyTo: Int?,
    ): ChatMessage? {
        if (text.isBlank()) return null
        val message = CachedPendingMessage(
            id = UUID.randomUUID().toString(),
            content = text,
            replyToMessageId = replyTo,
            conversationType = if (conversation.isTemporary()) "temp" else "direct",
            tempId = conversation.tempId,
        )
        store.runWithCallbacks(userId, conversation.id, { true }) { this + message }
        val result = MessageSender.send(api, store, userId, conversation.id, message, generation) { true }
        return (result as? SendAttemptResult.Committed)?.message
    }

    /**
     * The conversation's call: 语音通话 / 视频通话 (after the microphone and camera permissions),
     * the ringing call a link or push handed in ([incoming]), and the call panel with its state and
     * controls. The signalling socket is open while the conversation is.
     */
    @Composable
    private fun CallBar(conversation: Conversation, sessionManager: SessionManager, incoming: IncomingCall?) {
        val owner = sessionManager.currentOwner() ?: return
        val application = LocalContext.current.applicationContext as LorveNixApplication
        val scope = rememberCoroutineScope()
        val signalClient = remember { CallSignalClient(sessionManager) }
        DisposableEffect(signalClient) {
            signalClient.connect()
            onDispose { signalClient.disconnect() }
        }
        val voiceApi = application.container.apiClient.comService
        val manager = remember(conversation.id) {
            CallManager(signalClient, owner, scope, conversation.peerUserId, voiceApi, sessionManager)
        }
        val state by manager.state.collectAsState()
        // The call's media: a WebRTC peer connection while the call is joined, fed the other
        // member's signals from the chat socket; the caller offers once the call is answered.
        val media = remember(conversation.id) { CallManager2(application, signalClient, StateSetterLambda(mutableStateOf<Any?>(null), 0), null) }
        val mediaStatus = media.callState.collectAsState()
        val mediaState by mediaStatus
        val videoOn by media.videoEnabled.collectAsState()
        var placedHere by remember(conversation.id) { mutableStateOf(false) }
        val recoveredSeq = remember(conversation.id) { mutableLongStateOf(0L) }
        LaunchedEffect(media) {
            application.container.socketSession.events.collect { event ->
                val room = manager.currentRoomId() ?: return@collect
                if (event is CallSignal && event.event == "call_signal" && event.roomId == room) {
                    media.joinRoom(event.roomId)
                    media.handleSignal(event)
                }
                // The socket is back: the signals it missed meanwhile are fetched and applied in order.
                if (event == CallJoinEvent) media.recover(voiceApi, room, sessionManager.deviceId, recoveredSeq)
            }
        }
        // A call ringing for this conversation over the chat socket (call_invited) rings here too.
        LaunchedEffect(manager) { application.container.socketSession.events.collect(CallSignalCollector(0, manager)) }
        // The call service follows each change of the call (syncCallService): ringing, running, or
        // stopped once it is over. No push reports a call status here.
        LaunchedEffect(manager) {
            val pushCallStatus = mutableStateOf<CallStatus?>(null)
            manager.state.drop(1).collect { syncCallService(application, mutableStateOf(it), pushCallStatus, conversation, manager.currentRoomId()) }
        }
        LaunchedEffect(state) {
            val current = state
            when {
                current is CallState.Incoming -> placedHere = false
                current is CallState.Joining -> media.open(voiceApi, current.roomId, current.type, false)
                current is CallState.Connected -> media.open(voiceApi, current.roomId, current.type, placedHere)
                current is CallState.Ended || current is CallState.Failed -> if (media.peerConnection != null) media.release()
            }
        }
        // A media link that fails ends the call (as MediaWorkCoroutine.notifyCallState does).
        LaunchedEffect(mediaState) {
            if (mediaState == CallStatus.FAILED) manager.fail(media.lastError ?: "媒体连接失败，请稍后重试")
        }
        DisposableEffect(media) { onDispose { media.release() } }
        val audio = remember { AudioRouteManager(application) }
        val audioStatus = audio.routeFlow.collectAsState()
        val audioState by audioStatus
        // While the call is joined: a heartbeat and a quality report of the media link every 10 s.
        val liveRoom = (state as? CallState.Joining)?.roomId ?: (state as? CallState.Connected)?.roomId
        LaunchedEffect(liveRoom) {
            if (liveRoom != null) {
                ConnectionStatusReporter(liveRoom, sessionManager, application.container.apiClient, manager, media, application, mediaStatus, audioStatus).run()
            }
        }
        // A joining or connected call talks through the communication mode and follows headsets
        // coming and going; an ended one gives routing, mute and mode back.
        LaunchedEffect(state) {
            val current = state
            if (current is CallState.Joining || current is CallState.Connected) {
                audio.audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                if (audio.deviceCallback == null) {
                    val callback = DeviceChangeCallback(0, audio)
                    audio.deviceCallback = callback
                    runCatching { audio.audioManager.registerAudioDeviceCallback(callback, null) }
                }
                audio.refreshRoute()
            } else if (current is CallState.Ended || current is CallState.Failed) {
                audio.release()
            }
        }
        DisposableEffect(audio) { onDispose { audio.release() } }
        // The system's call framework (androidx.core.telecom): the call is registered with it while
        // it rings or runs, made active once its media connects (as MediaWorkCoroutine does) and
        // disconnected when it ends; the endpoint the system switches to becomes the call's route.
        val telecomError = remember(conversation.id) { mutableStateOf<String?>(null) }
        val telecom = remember(conversation.id) {
            CallSession(application, { it }, { it }, Runnable {}, audio::setSystemMute, { type ->
                audio.setRoute(if (type == 4) AudioRoute.SPEAKER else if (type == 2) AudioRoute.BLUETOOTH else AudioRoute.EARPIECE)
            }) { telecomError.value = it }
        }
        val telecomOn by telecom.connected.collectAsState()
        LaunchedEffect(state) {
            val current = state
            val room = manager.currentRoomId()
            if (current is CallState.Ended || current is CallState.Failed) {
                if (telecom.activeKey != null) telecom.disconnect()
            } else if (room != null && telecom.activeKey != room) {
                telecom.activeKey = room
                val video = (current as? CallState.Outgoing)?.type ?: (current as? CallState.Incoming)?.type ?: (current as? CallState.Joining)?.type
                    ?: (current as? CallState.Connected)?.type
                telecom.pendingSession = telecom.scope.launch { placeCallCoroutine(room, room, !placedHere, video == "video", telecom) }
            }
        }
        LaunchedEffect(mediaState) { if (mediaState == CallStatus.CONNECTED) telecom.connect() }
        DisposableEffect(telecom) { onDispose { telecom.disconnect() } }
        fun route(target: AudioRoute) {
            if (!telecom.selectRoute(target)) audio.setRoute(target)
        }
        val routeNotice = remember(conversation.id) { mutableStateOf<String?>(null) }
        // A link or push names a ringing room: the room is checked before it rings (placeCall).
        LaunchedEffect(incoming) {
            incoming?.let { placedHere = false; manager.onIncomingCall(it.actorId, it.type, it.roomId) }
        }
        LaunchedEffect(manager) { manager.followRoom(voiceApi, conversation.id) }
        val pendingCall = remember { mutableStateOf<(() -> Unit)?>(null) }
        val permissionError = remember { mutableStateOf<String?>(null) }
        val permissions = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            StateUpdateAction(pendingCall, permissionError, 2).invoke(it)
        }
        fun call(type: String) {
            permissionError.value = null
            pendingCall.value = { placedHere = true; manager.startCall(type, conversation.id) }
            val needed = if (type == "video") arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA) else arrayOf(Manifest.permission.RECORD_AUDIO)
            permissions.launch(needed)
        }
        Column(Modifier.padding(horizontal = 16.dp)) {
            val current = state
            if (current is CallState.Idle || current is CallState.Ended || current is CallState.Failed) {
                Row {
                    TextButton(onClick = { call("voice") }) { Text("语音通话") }
                    TextButton(onClick = { call("video") }) { Text("视频通话") }
                }
            }
            permissionError.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            CallHistory(application, conversation, state)
            when (current) {
                is CallState.Outgoing -> {
                    Text(if (current.type == "video") "视频通话" else "语音通话", style = MaterialTheme.typography.titleMedium)
                    Text("正在呼叫…")
                    Button(onClick = manager::hangUp) { Text("挂断") }
                }
                is CallState.Incoming -> {
                    Text(if (current.type == "video") "视频来电" else "语音来电", style = MaterialTheme.typography.titleMedium)
                    Row {
                        Button(onClick = manager::acceptCall) { Text("接听") }
                        TextButton(onClick = manager::hangUp) { Text("拒绝") }
                    }
                }
                is CallState.Joining, is CallState.Connected -> {
                    Text(
                        when {
                            current is CallState.Joining -> "正在接通…"
                            (current as CallState.Connected).type == "video" -> "视频通话中"
                            else -> "语音通话中"
                        },
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Text(if (audioState.route == AudioRoute.SPEAKER) "扬声器播放" else if (audioState.route == AudioRoute.BLUETOOTH) "蓝牙耳机播放" else "听筒播放")
                    routeNotice.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                    if (telecomOn) Text("已接入系统通话")
                    telecomError.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                    Text(
                        when (mediaState) {
                            CallStatus.CONNECTED -> "媒体已连接"
                            CallStatus.CONNECTING -> "正在建立媒体连接…"
                            CallStatus.FAILED -> media.lastError ?: "媒体连接失败"
                            else -> ""
                        },
                    )
                    if (media.mediaType == "video" && mediaState != CallStatus.IDLE && mediaState != CallStatus.CLOSED) {
                        Row {
                            TextButton(onClick = { CallScreenRoute(media, 1).invoke() }) { Text(if (videoOn) "关闭摄像头" else "开启摄像头") }
                            TextButton(onClick = { CallScreenRoute(media, 0).invoke() }) { Text("切换摄像头") }
                        }
                    }
                    Row {
                        // Each label names what a tap does, as the call panel's icons do.
                        TextButton(onClick = { audio.setSystemMute(!audioState.microphoneMuted) }) { Text(if (audioState.microphoneMuted) "取消静音" else "静音") }
                        TextButton(onClick = { route(if (audioState.route == AudioRoute.SPEAKER) AudioRoute.EARPIECE else AudioRoute.SPEAKER) }) {
                            Text(if (audioState.route == AudioRoute.SPEAKER) "听筒" else "扬声器")
                        }
                        TextButton(onClick = {
                            audio.refreshRoute()
                            routeNotice.value = if (audio.routeFlow.value.bluetoothAvailable) null else "请先连接蓝牙耳机"
                            if (routeNotice.value == null) route(AudioRoute.BLUETOOTH)
                        }) { Text("蓝牙") }
                        Button(onClick = manager::hangUp) { Text("挂断") }
                    }
                }
                is CallState.Ended -> Text(current.reason)
                is CallState.Failed -> Text(current.message, color = MaterialTheme.colorScheme.error)
                else -> {}
            }
        }
    }

    /**
     * Opens [media] for [roomId] once the call is joined: a peer connection over the voice API's ICE
     * servers with the local tracks, the signals that came before it replayed; the caller ([offer])
     * then sends its offer. As RoomJoinCoroutine's startRoomJoin does (left out with its CallSession2).
     */
    private suspend fun CallManager2.open(api: VoiceCallApi, roomId: String, type: String, offer: Boolean) {
        if (peerConnection != null) return
        // A start cancelled because the call's state moved on (joining, then connected) is no failure: the next one opens.
        val turn = runCatching { api.fetchVoiceTurn() }.onFailure { if (it is CancellationException) throw it }.getOrNull()?.takeIf { it.code == 0 }?.data
            ?: return fail("无法获取通话网络配置，请稍后重试")
        joinRoom(roomId)
        mediaType = if (type == "video") "video" else "voice"
        remoteDescriptionSet = false
        _callState.value = CallStatus.CONNECTING
        try {
            initFactory()
            val configuration = PeerConnection.RTCConfiguration(CallManager2.buildIceServers(turn))
            configuration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
            peerConnection = peerConnectionFactory?.createPeerConnection(configuration, peerObserver)
                ?: throw IllegalStateException("无法创建 WebRTC 连接")
            addLocalTracks()
            val queued = signalBuffer.queue.toList()
            signalBuffer.queue.clear()
            queued.forEach(::handleSignal)
            if (offer) createOffer(false)
        } catch (e: Throwable) {
            fail(e.message ?: "媒体连接初始化失败")
        }
    }

    /**
     * Missed-signal recovery: the room's signals for this device after [afterSeq]
     * (`voicecall/{room}/compensation`), page by page, applied as if the socket had carried them.
     */
    private suspend fun CallManager2.recover(api: VoiceCallApi, roomId: String, deviceId: String, afterSeq: MutableLongState) {
        while (true) {
            val data = runCatching { api.fetchVoiceCompensation(roomId, afterSeq.longValue, deviceId, 50) }.getOrNull()
                ?.takeIf { it.code == 0 }?.data ?: return
            for (record in data.recoveryRecords) {
                val payload = record.payload as? JsonObject ?: continue
                fun text(key: String) = payload[key]?.jsonPrimitive?.contentOrNull
                if (record.eventType != "call_signal") continue
                joinRoom(roomId)
                handleSignal(
                    CallSignal(
                        "call_signal", roomId, text("type"), sdp = text("sdp"), candidate = text("candidate"),
                        sdpMid = text("sdpMid"), sdpMLineIndex = text("sdpMLineIndex")?.toIntOrNull(),
                    ),
                )
            }
            afterSeq.longValue = maxOf(afterSeq.longValue, data.afterSeq)
            if (!data.hasMore || data.recoveryRecords.isEmpty()) return
        }
    }

    /** 通话记录: the conversation's calls, newest first, loaded when opened and again after each call. */
    @Composable
    private fun CallHistory(application: LorveNixApplication, conversation: Conversation, state: CallState) {
        var open by remember(conversation.id) { mutableStateOf(false) }
        val records = remember(conversation.id) { mutableStateOf<Any?>(null) }
        val error = remember(conversation.id) { mutableStateOf<Any?>(null) }
        LaunchedEffect(open, state is CallState.Ended) {
            if (open) loadCallRecords(application.container.apiClient, records, conversation, error)
        }
        TextButton(onClick = { open = !open }) { Text("通话记录") }
        if (!open) return
        (error.value as String?)?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        @Suppress("UNCHECKED_CAST")
        val items = records.value as List<CallHistoryItem>? ?: return
        if (items.isEmpty()) Text("暂无通话记录")
        items.forEach { item ->
            val status = item.statusText()
            Text(
                item.recordText(),
                color = if (status == "失败" || status == "未接通") MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }

    /**
     * Loads the newest 50 calls of [conversation] into [records] (a List of CallHistoryItem), or a
     * message into [error]; a missing client or conversation loads nothing.
     */
    @JvmStatic
    suspend fun loadCallRecords(client: ApiClient?, records: MutableState<Any?>?, conversation: Conversation?, error: MutableState<Any?>?) {
        if (client == null || conversation == null) return
        val api: VoiceCallApi = client.comService
        val response = runCatching { api.fetchVoiceRecords(conversation.id, 50) }.getOrNull()
        if (response?.code == 0) {
            records?.value = response.data?.items.orEmpty()
            error?.value = null
        } else {
            error?.value = response?.message ?: "通话记录加载失败"
        }
    }

    /**
     * Follows the call's room on the voice API while one is under way, once a second: the room an
     * outgoing call made (the newest record of the conversation placed by this user and still
     * ringing), then its answer (active → connected) and its end by either side.
     */
    private suspend fun CallManager.followRoom(api: VoiceCallApi, conversationId: Int) {
        while (true) {
            delay(1_000L)
            val current = stateFlow.value
            if (current is CallState.Outgoing && current.roomId == null) {
                val record = runCatching { api.fetchVoiceRecords(conversationId, 1) }.getOrNull()?.data?.items?.firstOrNull()
                if (record != null && record.isOutgoing && record.status == "ringing" && stateFlow.value == current) {
                    stateFlow.value = CallState.Outgoing(current.type, record.roomId)
                }
                continue
            }
            val roomId = when (current) {
                is CallState.Outgoing -> current.roomId
                is CallState.Joining -> current.roomId
                is CallState.Connected -> current.roomId
                else -> null
            } ?: continue
            val room = runCatching { api.fetchVoiceRoom(roomId) }.getOrNull()?.takeIf { it.code == 0 }?.data ?: continue
            if (stateFlow.value != current) continue
            when (room.state) {
                "active" -> if (current !is CallState.Connected) {
                    cancelConnectTimeout()
                    stateFlow.value = CallState.Connected(room.type, roomId)
                }
                "ended" -> {
                    cancelAnswerTimeout()
                    cancelConnectTimeout()
                    stateFlow.value = CallState.Ended(if (room.endReason == "rejected") "对方已拒绝" else "通话已结束")
                }
            }
        }
    }
}

/**
 * One auto-delete chip of ExpiryOptionsContent was chosen: [seconds] (0 for never) is sent as the
 * conversation's setting; once the server takes it the chip is selected ([expiryState]) and
 * [label] says so, else [detail] holds the reason. [busy] keeps a second tap out meanwhile.
 */
internal fun selectExpiryOption(
    navigator: CoroutineScope, api: MainApi, conversation: Conversation, seconds: Int, title: String, expiryState: MutableIntState,
    label: MutableState<String>, busy: MutableState<Boolean>, enabled: Boolean, detail: MutableState<String>, expiry: MutableIntState,
    index: Int, session: MessageStore, onSelect: MutableState<Boolean>, onDismiss: MutableState<Boolean>, modifier: MutableLongState,
    tint: MutableState<Long>, colors: MutableState<Long>,
) {
    if (!enabled || busy.value) return
    busy.value = true
    navigator.launch {
        runCatching { api.updateConversation(ConversationSettingsRequest(conversationId = conversation.id, autoDeleteSeconds = seconds)) }
            .onSuccess {
                if (it.ok) {
                    expiryState.intValue = seconds
                    label.value = "已设置自动删除：$title"
                } else {
                    detail.value = it.message ?: "设置失败"
                }
            }
            .onFailure {
                if (it is CancellationException) throw it
                detail.value = it.message ?: "设置失败"
            }
        busy.value = false
    }
}
