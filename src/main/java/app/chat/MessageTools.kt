/*
 * Builds the conversation screen's message tools around one shared ChatToolStates holder, so what
 * one composable writes another shows: 编辑 in MessageActions fills the edit row of
 * MessageComposerExtras, and 转发 sets forwardOf, which makes MessageComposerExtras draw
 * ForwardPicker until the forward is done or cancelled. Each action runs in a coroutine from
 * rememberCoroutineScope, and its outcome comes back through these states rather than a return
 * value. MessageActions shows one message's action row at a time, chosen by the id held in
 * menuFor. SearchAndMedia and ScheduledMessages keep their own states, remembered per conversation
 * id, and call MainApi directly.
 */
package app.chat

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import lorvenix.core.ChatMessage
import lorvenix.core.Conversation
import lorvenix.core.MainApi
import lorvenix.core.MessageActionRequest
import lorvenix.core.MessageStore
import lorvenix.core.SessionManager
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.compose.runtime.DisposableEffect
import app.comments.OpenAttachmentAction
import com.galnenia.lorvenix.LorveNixApplication
import java.io.File
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import lorvenix.core.ScheduledMessageActionRequest

// The conversation screen's message actions, file sending, search and shared media.

/** The states the conversation screen hands to its pieces (UriSendCoroutine, UriSendWorker, requestRoutine, …). */
internal class ChatToolStates {
    /**
     * Non-null while a sent message is edited; MessageComposerExtras draws the edit row only then,
     * and 取消编辑 clears it together with input.
     */
    val editing = mutableStateOf<ChatMessage?>(null)
    val input = mutableStateOf("")
    val sending = mutableStateOf(false)
    val failed = mutableStateOf(false)
    val toolsOpen = mutableStateOf(false)
    val menuOpen = mutableStateOf(false)
    val reload = mutableStateOf(false)
    val reloads = mutableIntStateOf(0)
    val flowLink = mutableLongStateOf(0L)
    /**
     * Filled into several of UriSendCoroutine's and UriSendWorker's Boolean slots at once, so
     * those slots all share this one value.
     */
    val idle = mutableStateOf(false)
    /**
     * Likewise one Any? state handed in for many slots of requestRoutine and
     * PermissionCheckCallback, so those slots share a value.
     */
    val other = mutableStateOf<Any?>(null)
    val notice = mutableStateOf("")
    /**
     * Holds the one message whose action row is open, so opening another message's 更多 closes the
     * first one's row.
     */
    val menuFor = mutableStateOf<ChatMessage?>(null)
    /**
     * Non-null while the forward picker is shown for this message; 转发 sets it, and 取消转发 or a
     * finished forward clears it.
     */
    val forwardOf = mutableStateOf<ChatMessage?>(null)
    /**
     * MessageComposerExtras shows this error first and shows playError only while this one is
     * null.
     */
    val openError = mutableStateOf<String?>(null)
    val playing = mutableStateOf<Any?>(null)
    val playError = mutableStateOf<Any?>(null)
    /** The one voice player of the screen: the clip playing is in [playing], a failure in [playError]. */
    val player = AudioPlayerHolder(StateSetterLambda(playing, 0), StateSetterLambda(playing, 4), StateUpdateAction(playError, playing, 0))
}

/** A message as the list shows it: 消息已撤回 once recalled, a file by its kind and name. */
internal fun messageLabel(message: ChatMessage): String = when {
    // Checked first, so a recalled message reads 消息已撤回 whatever its type.
    message.revokedAt != null -> "消息已撤回"
    message.type == "image" -> "[图片] ${message.getTextOrContent()}"
    message.type == "video" -> "[视频] ${message.getTextOrContent()}"
    message.type == "audio" -> "[语音] ${message.getTextOrContent()}"
    message.type == "file" -> "[文件] ${message.getTextOrContent()}"
    // Coordinates are appended only when media_json has a latitude; e.g. latitude 31.23 and
    // longitude 121.47 give "[位置] label（31.23, 121.47）". A short-lived share from ForwardSender
    // carries two decimals, since it sends Math.round(value * 100) / 100.0.
    message.type == "location" -> (message.mediaJson as? JsonObject).let { media ->
        val at = media?.get("latitude")?.jsonPrimitive?.contentOrNull?.let { "（$it, ${media["longitude"]?.jsonPrimitive?.contentOrNull}）" }.orEmpty()
        "[位置] ${message.getTextOrContent()}$at"
    }
    else -> message.getTextOrContent()
}

/** The first web link in a text message, if any. */
internal fun linkIn(message: ChatMessage): String? =
    if (message.type == "text") Regex("https?://\\S+").find(message.getTextOrContent())?.value else null

/** The URL of a message's file, from its media_json; null for a text message. */
internal fun mediaUrl(message: ChatMessage): String? =
    (message.mediaJson as? JsonObject)?.get("url")?.jsonPrimitive?.contentOrNull

/**
 * 更多 under a message opens its actions: 编辑 and 撤回 for one's own message, 删除 (for oneself),
 * 收藏 and 转发; a file message has 打开 (its URL, viewed by the app the system picks).
 */
@Composable
internal fun MessageActions(
    api: MainApi, store: MessageStore, conversation: Conversation, userId: Int, message: ChatMessage,
    messages: MutableState<List<ChatMessage>>, tools: ChatToolStates,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Null for a message without a url in its media_json, such as a text message, so only those
    // with one get playback or 打开.
    val url = mediaUrl(message)
    // A recalled message gets no buttons at all, not even 更多.
    if (message.revokedAt != null) return
    // Casts the application context, so this composable works only inside LorveNixApplication and
    // throws ClassCastException elsewhere.
    val sessionManager = (context.applicationContext as LorveNixApplication).sessionManager
    Row {
        // A voice message plays here; another file opens in the app the system picks (打开), and a
        // link in a text message in the viewer the system picks (打开链接). The server hears that this
        // user fetched the file.
        @Suppress("UNCHECKED_CAST")
        if (url != null && message.type == "audio") TextButton(onClick = {
            PlaybackToggle(scope, tools.player, message, conversation.id, sessionManager, api, tools.playing as MutableState<String?>)(url)
        }) { ComposeLambda(0, tools.playing.value, url)() }
        else if (url != null) TextButton(onClick = {
            OpenAttachmentAction(context, url, tools.openError)()
            scope.launch { loadCoroutine(message, conversation.id, sessionManager, api) }
        }) { Text("打开") }
        // linkIn returns null for anything but a text message, so a file message never shows 打开链接.
        linkIn(message)?.let { link ->
            TextButton(onClick = { ViewUriCallback(null, {}, { tools.openError.value = null }, context, link, 0)() }) { Text("打开链接") }
        }
        // A second tap on the same message's 更多 closes its row; a tap on another message moves the
        // row to that one.
        TextButton(onClick = { tools.menuFor.value = if (tools.menuFor.value?.id == message.id) null else message }) { Text("更多") }
    }
    // Comparing ids rather than instances keeps the row open after the list is reloaded with fresh
    // copies of the same message.
    if (tools.menuFor.value?.id != message.id) return
    Row {
        // Own messages are those whose senderUserId equals the userId passed in; only they get 编辑
        // and 撤回.
        val mine = message.senderUserId == userId
        // Editing is offered for own text messages only; the text is copied into tools.input,
        // which the edit row in MessageComposerExtras shows.
        if (mine && message.type == "text") TextButton(onClick = {
            tools.editing.value = message
            tools.input.value = message.getTextOrContent()
            tools.menuFor.value = null
        }) { Text("编辑") }
        // The menu is closed before the request is launched, so the row does not stay open while
        // it runs; the list is passed as MutableState<Any?> to match requestRoutine's parameter.
        if (mine) TextButton(onClick = {
            tools.menuFor.value = null
            @Suppress("UNCHECKED_CAST")
            val list = messages as MutableState<Any?>
            scope.launch {
                requestRoutine(api, message, conversation.isTemporary(), list, tools.reloads, userId, store, conversation,
                    tools.other, tools.other, tools.flowLink, tools.other, tools.notice, tools.other)
            }
        }) { Text("撤回") }
        // 删除 is offered for every message shown, own or not.
        TextButton(onClick = {
            tools.menuFor.value = null
            scope.launch {
                GroupActionCoroutine(api, message, 0, store, conversation, messages, tools.notice)(this)
                // Runs after GroupActionCoroutine has returned in the same coroutine, so the store
                // gets the list as that call left it and the cached history matches the screen.
                store.storeMessages(userId, conversation.id, messages.value)
            }
        }) { Text("删除") }
        TextButton(onClick = {
            tools.menuFor.value = null
            scope.launch {
                // Asks for 'favorite' with only the message id; a thrown failure becomes null
                // instead of escaping the coroutine.
                val response = runCatching { api.messageAction(MessageActionRequest("favorite", message.id)) }.getOrNull()
                // Notice order: 已收藏 on ok, else the server's own message, else 收藏失败, which also
                // covers a call that threw.
                tools.notice.value = if (response?.ok == true) "已收藏" else response?.message ?: "收藏失败"
            }
        }) { Text("收藏") }
        // Only sets forwardOf; the picker itself is drawn by MessageComposerExtras.
        TextButton(onClick = { tools.menuFor.value = null; tools.forwardOf.value = message }) { Text("转发") }
    }
}

/**
 * Above the input line: the forward picker of the message chosen, 编辑消息 while a message is
 * edited (its save runs UriSendCoroutine), the upload's share, and the notice of the last action.
 */
@Composable
internal fun MessageComposerExtras(
    api: MainApi, store: MessageStore, conversation: Conversation, sessionManager: SessionManager, tools: ChatToolStates,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // ForwardPicker stays while forwardOf is set and clears it itself when a forward is done or
    // cancelled.
    tools.forwardOf.value?.let { target -> ForwardPicker(api, store, conversation, target, tools) }
    // ForwardSender.uploadProgress is one object-level state, so any upload under way shows here;
    // a share of 0.473 reads 上传中 47%, as toInt truncates.
    ForwardSender.uploadProgress.value?.let { Text("上传中 ${(it * 100).toInt()}%", Modifier.padding(horizontal = 16.dp)) }
    // An empty notice means none, so nothing is drawn for it.
    if (tools.notice.value.isNotEmpty()) Text(tools.notice.value, Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.primary)
    if (tools.failed.value) Text("发送失败", Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.error)
    (tools.openError.value ?: tools.playError.value as String?)?.let { Text(it, Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.error) }
    // Everything below is the edit row, drawn only while a message is edited; otherwise the
    // composable ends here.
    val editing = tools.editing.value ?: return
    Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The field writes tools.input directly, the same state the save reads its text from.
        OutlinedTextField(
            tools.input.value, { tools.input.value = it }, Modifier.weight(1f).semantics { contentDescription = "编辑消息" },
            label = { Text("编辑消息") },
        )
        Column(Modifier.padding(start = 8.dp)) {
            // 保存 is enabled only when the text is not blank and differs from the message's current
            // text, so an unchanged edit is never sent.
            Button(onClick = {
                scope.launch {
                    // The shared states are handed in by position, with tools.idle filling several
                    // Boolean slots at once.
                    UriSendCoroutine(tools.editing, tools.input, tools.sending, tools.failed, tools.toolsOpen, tools.menuOpen, api,
                        conversation, tools.reload, sessionManager, 0, true, store, context, tools.idle, tools.reloads, tools.idle,
                        tools.idle, tools.flowLink, tools.idle, tools.idle, tools.idle)(this)
                }
            }, enabled = tools.input.value.isNotBlank() && tools.input.value != editing.getTextOrContent()) { Text("保存") }
            // Clears both editing and input, dropping the text that 编辑 copied in.
            TextButton(onClick = { tools.editing.value = null; tools.input.value = "" }) { Text("取消编辑") }
        }
    }
}

/** 发送文件: the system's picker, then the file picked goes out through UriSendWorker. */
@Composable
internal fun SendFileButton(api: MainApi, store: MessageStore, conversation: Conversation, sessionManager: SessionManager, tools: ChatToolStates) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // GetContent gives null when the user backs out of the picker, and nothing is sent then.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) scope.launch {
            // The composable's own scope is passed along as an argument as well as running the
            // call.
            UriSendWorker(uri, sessionManager, 0, context, api, tools.editing, tools.input, tools.sending, scope, true, store,
                conversation, tools.failed, tools.reloads, tools.toolsOpen, tools.menuOpen, tools.reload, tools.flowLink,
                tools.idle, tools.idle, tools.idle, tools.idle)(this)
        }
    }
    TextButton(onClick = { tools.failed.value = false; picker.launch("*/*") }, enabled = !tools.sending.value) { Text("发送文件") }
}

/** The conversations a message can go to (ForwardListContent), this one left out. */
@Composable
private fun ForwardPicker(api: MainApi, store: MessageStore, conversation: Conversation, target: ChatMessage, tools: ChatToolStates) {
    val scope = rememberCoroutineScope()
    val loading = remember { mutableStateOf(true) }
    val sessions = remember { mutableStateOf(emptyList<Conversation>()) }
    val selectedId = remember { mutableStateOf<Int?>(null) }
    val done = remember { mutableStateOf(false) }
    val resultMsg = remember { mutableStateOf<String?>(null) }
    val showError = remember { mutableStateOf(false) }
    val errorMsg = remember { mutableStateOf<String?>(null) }
    val success = remember { mutableStateOf(false) }
    val forwarded = remember { mutableIntStateOf(0) }
    val sendingSince = remember { mutableLongStateOf(0L) }
    val text = remember { mutableStateOf("") }
    val status = remember { mutableStateOf<String?>(null) }
    // Keyed on target.id, so the conversation list is fetched again only when another message is
    // chosen, not on every recomposition.
    LaunchedEffect(target.id) {
        val response = runCatching { api.fetchConversations() }.getOrNull()
        // Uses data, or items when data is empty; a failed call leaves an empty list. The current
        // conversation is filtered out so a message is not forwarded into itself.
        sessions.value = response?.let { it.data.ifEmpty { it.items } }.orEmpty().filter { it.id != conversation.id }
        loading.value = false
    }
    // Once done turns true, the result text moves to tools.notice and clearing forwardOf closes
    // the picker; a null resultMsg becomes an empty notice, which is not drawn.
    LaunchedEffect(done.value) {
        if (done.value) {
            tools.notice.value = resultMsg.value.orEmpty()
            tools.forwardOf.value = null
        }
    }
    Column(Modifier.padding(horizontal = 16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("转发到", Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
            TextButton(onClick = { tools.forwardOf.value = null }) { Text("取消转发") }
        }
        // The picker's own states are all passed in, and the effects here and the error line below
        // read them back.
        ForwardListContent(loading, sessions, scope, api, conversation, true, forwarded, 1, store, target, selectedId, done,
            resultMsg, showError, errorMsg, sendingSince, success, text, status)
        // Falls back to 转发失败 when showError is set without a message.
        if (showError.value) Text(errorMsg.value ?: "转发失败", color = MaterialTheme.colorScheme.error)
    }
    // A refused forward lets another conversation be picked.
    LaunchedEffect(showError.value) { if (showError.value) selectedId.value = null }
}

/**
 * 搜索: 输入关键词搜索本会话的历史消息, the messages found listed below; 共享媒体: the
 * conversation's pictures, videos and files (messages.php?action=media), each with 打开.
 */
@Composable
internal fun SearchAndMedia(api: MainApi, conversation: Conversation) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // open is "" (closed), "search" or "media"; all four states are remembered per conversation
    // id, so another conversation starts closed and empty.
    var open by remember(conversation.id) { mutableStateOf("") }
    var query by remember(conversation.id) { mutableStateOf("") }
    var found by remember(conversation.id) { mutableStateOf<List<ChatMessage>?>(null) }
    var error by remember(conversation.id) { mutableStateOf<String?>(null) }
    // Runs whenever open changes: earlier results and errors are always cleared first, and only
    // "media" fetches; search results come from 查找 instead.
    LaunchedEffect(open) {
        found = null
        error = null
        if (open != "media") return@LaunchedEffect
        val response = runCatching { api.fetchMessages(conversation.id, "media") }.getOrNull()
        // data and items are merged and de-duplicated by id, so a message in both lists appears
        // once, at its place in data.
        if (response?.ok == true) found = (response.data + response.items).distinctBy { it.id } else error = "共享媒体加载失败"
    }
    Row(Modifier.padding(horizontal = 8.dp)) {
        // Each button toggles its own panel and replaces the other, since open holds one value.
        TextButton(onClick = { open = if (open == "search") "" else "search" }) { Text("搜索") }
        TextButton(onClick = { open = if (open == "media") "" else "media" }) { Text("共享媒体") }
    }
    if (open.isEmpty()) return
    Column(Modifier.padding(horizontal = 16.dp)) {
        if (open == "search") Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                query, { query = it }, Modifier.weight(1f).semantics { contentDescription = "搜索消息" },
                label = { Text("输入关键词搜索本会话的历史消息") },
            )
            Button(onClick = {
                scope.launch {
                    error = null
                    // A null result means the search failed and shows 搜索失败, while an empty list
                    // shows 没有找到相关消息 below.
                    found = CallScreenUtils.searchMessages(api, conversation.id, query)
                    if (found == null) error = "搜索失败"
                }
            }, enabled = query.isNotBlank(), modifier = Modifier.padding(start = 8.dp)) { Text("查找") }
        }
        error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // found serves both panels, so the empty-list text depends on which panel is open.
        found?.let { items ->
            if (items.isEmpty()) Text(if (open == "search") "没有找到相关消息" else "暂无共享媒体")
            items.forEach { message ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The sender falls back to #id when there is no nickname.
                    Text("${message.senderNickname ?: "#${message.senderUserId}"}：${messageLabel(message)}", Modifier.weight(1f))
                    // Only messages with a url get 打开; ACTION_VIEW with no app to handle it
                    // throws, which is caught and shown as an error.
                    mediaUrl(message)?.let { url ->
                        TextButton(onClick = {
                            runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                                .onFailure { error = "没有可以打开此文件的应用" }
                        }) { Text("打开") }
                    }
                }
            }
        }
    }
}

/**
 * 发送当前位置 (after the location permission; PermissionCheckCallback sends it or shows
 * 需要定位权限才能发送位置) and the 短时位置 switch: a short-lived share without the exact spot.
 */
@Composable
internal fun SendLocationButton(
    api: MainApi, store: MessageStore, conversation: Conversation, sessionManager: SessionManager, userId: Int,
    messages: MutableState<List<ChatMessage>>, tools: ChatToolStates,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Set to true just before the permission dialog opens.
    val requested = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val shortLived = remember { mutableStateOf(false) }
    @Suppress("UNCHECKED_CAST")
    val list = messages as MutableState<Any?>
    // shortLived.value is read when the permission result arrives, so a switch flipped while the
    // dialog was up still counts.
    val permissions = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        PermissionCheckCallback(userId, context, scope, requested, error, tools.other, tools.other, tools.other, tools.other, tools.other,
            tools.other, list, tools.other, tools.reloads, tools.flowLink, store, conversation, sessionManager, api, shortLived.value)(it)
    }
    // Asks for fine and coarse location together in one dialog.
    TextButton(onClick = {
        requested.value = true
        permissions.launch(arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION))
    }) { Text("发送当前位置") }
    Row(verticalAlignment = Alignment.CenterVertically) {
        androidx.compose.material3.Switch(shortLived.value, { shortLived.value = it }, Modifier.semantics { contentDescription = "短时位置" })
        Text(if (shortLived.value) "仅保存短时位置，不显示精确地址" else "短时位置", Modifier.padding(start = 4.dp))
    }
    error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
}

/**
 * 录制语音 / 停止录音 (after the microphone permission, through StateUpdateAction): the clip goes out as
 * a voice message; one whose sending failed is kept for 重新发送 or 丢弃.
 */
@Composable
internal fun VoiceRecordButton(
    api: MainApi, store: MessageStore, conversation: Conversation, sessionManager: SessionManager, userId: Int, tools: ChatToolStates,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Remembered per conversation id, so another conversation gets a new recorder, and the
    // DisposableEffect keyed on it releases the old one.
    val recorder = remember(conversation.id) { VoiceRecorder(context, userId, conversation.id) }
    val recording = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    // A clip held back after a failed send, as its content uri and file; while set, no new
    // recording can start and 重新发送 and 丢弃 are shown.
    val kept = remember { mutableStateOf<Pair<Uri, File>?>(null) }
    val uploading = remember { mutableStateOf(false) }
    val other = remember { mutableStateOf<Any?>(null) }
    val count = remember { mutableIntStateOf(0) }
    val lastSent = remember { mutableLongStateOf(0L) }
    // The start action parked while the microphone permission is asked; the permission callback
    // hands it and the grant to StateUpdateAction.
    val pendingAction = remember { mutableStateOf<(() -> Unit)?>(null) }
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        StateUpdateAction(pendingAction, error, 1)(it)
    }
    // A sent clip shows in the history, read again.
    LaunchedEffect(lastSent.longValue) { if (lastSent.longValue > 0) tools.reload.value = true }
    // On leaving, or when the recorder changes, an unfinished recording is released and the
    // screen's voice player is stopped, so neither outlives the screen.
    DisposableEffect(recorder) { onDispose { recorder.recorder?.release(); recorder.recorder = null; tools.player.stopAndRelease() } }
    // job builds one TempFileCleanupJob per clip; kept, error and uploading are cast to
    // MutableState<Any?> to fit its slots, and the single other state fills many of them.
    @Suppress("UNCHECKED_CAST")
    fun job(uri: Uri, file: File) = TempFileCleanupJob(
        1, uri, file, kept as MutableState<Any?>, sessionManager, 0, context, api, error as MutableState<Any?>,
        uploading as MutableState<Any?>, other, scope, true, store, conversation, other, count, other, other, other, lastSent,
        other, other, other, other,
    )
    // StopRecordingAction's steps (its 26 states belong to the lowered chat screen). Stop and send,
    // or start after the permission.
    fun toggle() {
        if (recording.value) {
            recording.value = false
            val file = recorder.outputFile
            // The recorder fields are cleared before stopping, so a second tap cannot stop it
            // twice; a throwing stop is swallowed, and release still runs afterwards.
            recorder.recorder?.let { it ->
                recorder.recorder = null
                recorder.outputFile = null
                runCatching { it.stop() }
                it.release()
            }
            // A missing or zero-byte file ends here with 语音内容为空，请重试; run lets the assignment serve
            // as the return.
            if (file == null || !file.exists() || file.length() == 0L) return run { error.value = "语音内容为空，请重试" }
            // The file is shared through the app's FileProvider authority; a file outside its
            // configured paths throws and shows 无法读取录音文件.
            val uri = runCatching { FileProvider.getUriForFile(context, "com.galnenia.lorvenix.fileprovider", file) }.getOrNull()
                ?: return run { error.value = "无法读取录音文件" }
            // Sending runs in the background; the record button stays disabled while uploading is
            // true.
            scope.launch { job(uri, file)() }
        } else if (kept.value != null) {
            // A kept clip blocks a new recording until it is resent or discarded.
            error.value = "请先重新发送或丢弃已保留的录音"
        } else if (!uploading.value) {
            // Ends with Unit so the lambda's type is () -> Unit and it fits pendingAction; a start
            // that throws shows its message, or 无法开始录音.
            val start = {
                runCatching { recorder.start(); recording.value = true; error.value = null }.onFailure { error.value = it.message ?: "无法开始录音" }
                Unit
            }
            // Starts at once when RECORD_AUDIO is already granted; otherwise start is parked and
            // the permission asked for.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) start()
            else { pendingAction.value = start; permission.launch(Manifest.permission.RECORD_AUDIO) }
        }
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = { toggle() }, enabled = !uploading.value) { Text(if (recording.value) "停止录音" else "录制语音") }
        kept.value?.let { (uri, file) ->
            TextButton(onClick = { scope.launch { job(uri, file)() } }, enabled = !uploading.value) { Text("重新发送") }
            // Deletes the file and forgets the kept clip, which lets recording start again.
            TextButton(onClick = { file.delete(); kept.value = null; error.value = null }) { Text("丢弃") }
        }
    }
    error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
}

/** A scheduled time (ISO-8601) as the device's local "yyyy-MM-dd HH:mm". */
private fun localTime(at: String?): String = at?.let {
    // Converts an offset time to the device zone; e.g. 01:30 at +00:00 shows as 09:30 on a device
    // at UTC+8. A value that does not parse is shown as given.
    runCatching { OffsetDateTime.parse(it).atZoneSameInstant(ZoneId.systemDefault()).format(MINUTES) }.getOrDefault(it)
}.orEmpty()

private val MINUTES: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

/**
 * 定时发送: a message the server sends at the local time given (up to 30 days ahead);
 * 管理定时消息 lists the ones still waiting, each with 编辑 (its text and time) and 取消.
 */
@Composable
internal fun ScheduledMessages(api: MainApi, conversation: Conversation, sessionManager: SessionManager) {
    val scope = rememberCoroutineScope()
    // open is "" (closed), "new" or "list"; the states are remembered per conversation id.
    var open by remember(conversation.id) { mutableStateOf("") }
    var text by remember(conversation.id) { mutableStateOf("") }
    var time by remember(conversation.id) { mutableStateOf("") }
    var editing by remember(conversation.id) { mutableStateOf<ChatMessage?>(null) }
    var waiting by remember(conversation.id) { mutableStateOf<List<ChatMessage>?>(null) }
    var notice by remember(conversation.id) { mutableStateOf<String?>(null) }
    // A failed or refused fetch sets waiting to null, which hides the list and shows 定时消息加载失败;
    // data and items are joined without de-duplication.
    suspend fun reload() {
        val response = runCatching { api.fetchMessages(conversation.id, "scheduled") }.getOrNull()
        waiting = if (response?.ok == true) response.data + response.items else null
        if (waiting == null) notice = "定时消息加载失败"
    }
    // The waiting list is fetched again each time it is opened.
    LaunchedEffect(open) { if (open == "list") reload() }
    Row(Modifier.padding(horizontal = 8.dp)) {
        // Both buttons toggle their panel and drop any edit and notice in progress.
        TextButton(onClick = { open = if (open == "new") "" else "new"; editing = null; notice = null }) { Text("定时发送") }
        TextButton(onClick = { open = if (open == "list") "" else "list"; editing = null; notice = null }) { Text("管理定时消息") }
    }
    Column(Modifier.padding(horizontal = 16.dp)) {
        // The form shows for a new message or while one from the list is edited, so editing from
        // the list keeps the list below it.
        if (open == "new" || editing != null) {
            Text("消息会由服务器在指定时间投递；即使应用关闭也不会丢失。", style = MaterialTheme.typography.labelSmall)
            OutlinedTextField(text, { text = it }, Modifier.semantics { contentDescription = "定时内容" }, label = { Text("定时内容") })
            OutlinedTextField(time, { time = it }, Modifier.semantics { contentDescription = "发送时间" }, label = { Text("发送时间 yyyy-MM-dd HH:mm") })
            Text("按本机时区填写，最多提前 30 天。", style = MaterialTheme.typography.labelSmall)
            Button(onClick = {
                scope.launch {
                    // The typed local time is read with MINUTES and sent as an ISO offset time in
                    // the device zone, e.g. 09:30 on a UTC+8 device ends in T09:30+08:00; a bad
                    // format sets the notice and stops before any request.
                    val at = runCatching { LocalDateTime.parse(time.trim(), MINUTES).atZone(ZoneId.systemDefault()).toOffsetDateTime().toString() }
                        .getOrElse { notice = "时间格式应为 yyyy-MM-dd HH:mm"; return@launch }
                    // Captures the message being edited once, so the branch and the request use
                    // the same one.
                    val target = editing
                    notice = if (target == null) {
                        // A null result from scheduleMessage shows 已安排发送; any text it returns is
                        // shown as is.
                        CallScreenUtils.scheduleMessage(api, sessionManager.currentOwner()?.generation, conversation, text.trim(), at) ?: "已安排发送"
                    } else {
                        val response = runCatching { api.sendMessage(ScheduledMessageActionRequest("update_scheduled", target.id, conversation.id, text.trim(), at)) }.getOrNull()
                        if (response?.ok == true) "定时消息已更新" else response?.message ?: "保存失败"
                    }
                    // Only after one of the two success texts is the form cleared; in the list
                    // panel the list is read again, otherwise the form closes.
                    if (notice == "已安排发送" || notice == "定时消息已更新") {
                        text = ""; time = ""; editing = null
                        if (open == "list") reload() else open = ""
                    }
                }
            }, enabled = text.isNotBlank() && time.isNotBlank()) { Text(if (editing == null) "安排发送" else "保存定时消息") }
        }
        notice?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
        if (open == "list") waiting?.let { list ->
            if (list.isEmpty()) Text("当前没有待发送的定时消息")
            list.forEach { message ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Shows each waiting message with its time in the device's zone.
                    Text("${localTime(message.scheduledAt)}：${message.getTextOrContent()}", Modifier.weight(1f))
                    // Copies the message's text and local time into the form, which then saves
                    // through update_scheduled.
                    TextButton(onClick = { editing = message; text = message.getTextOrContent(); time = localTime(message.scheduledAt); notice = null }) { Text("编辑") }
                    TextButton(onClick = {
                        scope.launch {
                            val response = runCatching { api.sendMessage(ScheduledMessageActionRequest("cancel_scheduled", message.id, conversation.id)) }.getOrNull()
                            notice = if (response?.ok == true) "已取消定时消息" else response?.message ?: "取消失败"
                            // The list is read again after a cancel whether it succeeded or not.
                            reload()
                        }
                    }) { Text("取消") }
                }
            }
        }
    }
}
