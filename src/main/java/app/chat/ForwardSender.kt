package app.chat

import android.content.Context
import android.location.LocationManager
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import lorvenix.core.CachedPendingMessage
import lorvenix.core.FileAckRequest
import lorvenix.core.ChatMessage
import lorvenix.core.Conversation
import lorvenix.core.MainApi
import lorvenix.core.MessageActionRequest
import lorvenix.core.MessageStore
import lorvenix.core.SendMessageRequest
import lorvenix.core.SessionManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The conversation screen's sending as its pieces call it (UriSendCoroutine, UriSendWorker): an
 * edit of a sent message, a new text message and a picked file. The Boolean states are the
 * screen's: [sending] while a request is out, [failed] when the last one was refused, [toolsOpen]
 * the row of attachment tools and [menuOpen] a message's actions (both closed once something went
 * out), and [reload], set when the history must be read again (an edit changes a message shown).
 */
object ForwardSender {
    /** The share of the upload under way that went out (0..1), null when none is. */
    val uploadProgress: MutableState<Float?> = mutableStateOf(null)

    /** Sends the text in [input] as the new content of [pending] (message_action.php edit). */
    suspend fun submitEdit(
        input: MutableState<String>, sending: MutableState<Boolean>, failed: MutableState<Boolean>,
        toolsOpen: MutableState<Boolean>, menuOpen: MutableState<Boolean>, api: MainApi, conversation: Conversation,
        editing: MutableState<ChatMessage?>, reload: MutableState<Boolean>, pending: ChatMessage,
    ) {
        val text = input.value.trim()
        if (text.isEmpty() || sending.value) return
        sending.value = true
        val ok = runCatching { api.messageAction(MessageActionRequest("edit", pending.id, text)).ok }.getOrDefault(false)
        sending.value = false
        failed.value = !ok
        if (!ok) return
        editing.value = null
        input.value = ""
        toolsOpen.value = false
        menuOpen.value = false
        reload.value = true
    }

    /**
     * Sends the text in [input] as a new message through the outbox; the other states are the
     * screen's that a plain text message leaves alone.
     */
    suspend fun submitNew(
        input: MutableState<String>, sending: MutableState<Boolean>, failed: MutableState<Boolean>,
        toolsOpen: MutableState<Boolean>, menuOpen: MutableState<Boolean>, sessionManager: SessionManager, flags: Int,
        enabled: Boolean, store: MessageStore, conversation: Conversation, api: MainApi, context: Context,
        stateH: MutableState<Boolean>, stateI: MutableIntState, stateJ: MutableState<Boolean>, stateK: MutableState<Boolean>,
        flowLink: MutableLongState, stateL: MutableState<Boolean>, stateM: MutableState<Boolean>, stateN: MutableState<Boolean>,
        reload: MutableState<Boolean>,
    ) {
        val owner = sessionManager.currentOwner() ?: return
        val text = input.value
        if (text.isBlank()) return
        input.value = ""
        sending.value = true
        val sent = CallScreenUtils.sendMessage(api, store, owner.userId, owner.generation, conversation, text, null)
        sending.value = false
        failed.value = sent == null
        reload.value = true
    }

    /**
     * Uploads the file at [uri] (files_upload.php, its share shown in [uploadProgress]) and sends
     * it as a message of its kind (image, video, audio or file) through the outbox; [mimeType]
     * null asks the content resolver, then the file's extension.
     */
    suspend fun sendUri(
        sessionManager: SessionManager, flags: Int, context: Context, api: MainApi, editing: MutableState<ChatMessage?>,
        input: MutableState<String>, sending: MutableState<Boolean>, launchScope: CoroutineScope, enabled: Boolean,
        store: MessageStore, conversation: Conversation, failed: MutableState<Boolean>, stateI: MutableIntState,
        toolsOpen: MutableState<Boolean>, menuOpen: MutableState<Boolean>, reload: MutableState<Boolean>,
        flowLink: MutableLongState, stateH: MutableState<Boolean>, stateJ: MutableState<Boolean>, stateK: MutableState<Boolean>,
        stateL: MutableState<Boolean>, uri: Uri, mimeType: String?,
    ) {
        val owner = sessionManager.currentOwner() ?: return
        sending.value = true
        toolsOpen.value = false
        val sent = uploadAndSend(owner, context, api, sessionManager, launchScope, store, conversation, uri, mimeType)
        sending.value = false
        failed.value = !sent
        reload.value = true
    }

    /**
     * The upload of [uri] (its kind from [mimeType], else from the content resolver or the
     * file's extension) and its message through the outbox; false when either was refused.
     */
    private suspend fun uploadAndSend(
        owner: lorvenix.core.SessionOwner, context: Context, api: MainApi, sessionManager: SessionManager, launchScope: CoroutineScope,
        store: MessageStore, conversation: Conversation, uri: Uri, mimeType: String?,
    ): Boolean {
        val resolver = context.contentResolver
        val name = runCatching {
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { if (it.moveToFirst()) it.getString(0) else null }
        }.getOrNull() ?: uri.lastPathSegment ?: "file"
        val mime = mimeType ?: resolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast('.', "").lowercase())
            ?: "application/octet-stream"
        val kind = when (mime.substringBefore('/')) {
            "image" -> "image"
            "video" -> "video"
            "audio" -> "audio"
            else -> "file"
        }
        uploadProgress.value = 0f
        val body = AttachmentRequestBody(resolver, uri, mime) { written, total ->
            @Suppress("UNCHECKED_CAST")
            launchScope.launch(block = UploadProgressTask(sessionManager, owner, total, written, uploadProgress, null) as suspend CoroutineScope.() -> Unit)
        }
        val text = "text/plain".toMediaType()
        val upload = runCatching {
            api.uploadFile(
                MultipartBody.Part.createFormData("file", name, body), name.toRequestBody(text), kind.toRequestBody(text),
                "chat".toRequestBody(text), UUID.randomUUID().toString().toRequestBody(text), owner.generation,
            )
        }.getOrNull()
        uploadProgress.value = null
        if (upload == null || upload.fileId <= 0) return false
        val media = buildJsonObject {
            put("file_id", upload.fileId)
            put("url", upload.fileUrl)
            put("name", name)
            put("mime", mime)
            put("size", upload.fileSize)
            upload.sha256?.let { put("sha256", it) }
        }
        val message = CachedPendingMessage(
            id = UUID.randomUUID().toString(), content = name, messageType = kind, mediaJson = media.toString(),
            conversationType = if (conversation.isTemporary()) "temp" else "direct", tempId = conversation.tempId,
        )
        store.runWithCallbacks(owner.userId, conversation.id, { true }) { this + message }
        val result = MessageSender.send(api, store, owner.userId, conversation.id, message, owner.generation) { true }
        return result is SendAttemptResult.Committed
    }

    /**
     * A recorded clip (TempFileCleanupJob): [uri] goes out as a message of [mimeType]; [error]
     * shows why it did not, [uploading] holds while it goes. True once the server took the
     * message. The other states are the recorder's, which sending leaves alone.
     */
    suspend fun uploadAttachment(
        sessionManager: SessionManager, flags: Int, context: Context, api: MainApi, error: MutableState<Any?>,
        uploading: MutableState<Any?>, stateB: MutableState<Any?>, launchScope: CoroutineScope, enabled: Boolean,
        store: MessageStore, conversation: Conversation, stateC: MutableState<Any?>, stateI: MutableIntState,
        stateD: MutableState<Any?>, stateE: MutableState<Any?>, stateF: MutableState<Any?>, lastSent: MutableLongState,
        stateG: MutableState<Any?>, stateH: MutableState<Any?>, stateJ: MutableState<Any?>, stateK: MutableState<Any?>,
        uri: Uri, mimeType: String,
    ): Boolean {
        val owner = sessionManager.currentOwner() ?: return false
        uploading.value = true
        error.value = null
        val sent = uploadAndSend(owner, context, api, sessionManager, launchScope, store, conversation, uri, mimeType)
        uploading.value = false
        if (sent) lastSent.longValue = System.currentTimeMillis() else error.value = "媒体上传失败"
        return sent
    }

    /**
     * A file message that was opened or played: tells the server this user received its file
     * (files_ack.php with the file's id, digest and size from its media_json).
     */
    suspend fun resolveFileDownload(conversationId: Int?, sessionManager: SessionManager, api: MainApi, message: ChatMessage) {
        sessionManager.currentOwner() ?: return
        val media = message.mediaJson as? kotlinx.serialization.json.JsonObject ?: return
        fun field(key: String) = media[key]?.let { (it as? kotlinx.serialization.json.JsonPrimitive)?.content }
        val fileId = field("file_id")?.toIntOrNull() ?: return
        runCatching { api.acknowledgeFile(FileAckRequest(fileId, message.id, field("sha256").orEmpty(), field("size")?.toLongOrNull() ?: 0L)) }
    }

    /**
     * Sends where the device is (the newest last known location of an enabled provider) as a
     * location message, which [messages] (a List of ChatMessage) then shows; [shortLived] shares
     * it for [SHORT_SHARE_SECONDS] only and without the exact spot (to about a kilometre). Without
     * a location, [error] says so.
     */
    suspend fun shareLocation(
        context: Context, error: MutableState<String?>, sessionManager: SessionManager, userId: Int, shortLived: Boolean,
        store: MessageStore, conversation: Conversation, api: MainApi, sending: MutableState<Any?>, stateI: MutableIntState,
        stateB: MutableState<Any?>, stateC: MutableState<Any?>, stateD: MutableState<Any?>, lastSent: MutableLongState,
        stateE: MutableState<Any?>, stateF: MutableState<Any?>, messages: MutableState<Any?>, stateG: MutableState<Any?>,
    ) {
        val manager = context.getSystemService(LocationManager::class.java)
        val location = runCatching {
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        }.getOrNull()
        if (location == null) {
            error.value = "无法获取当前位置"
            return
        }
        fun round(value: Double) = if (shortLived) Math.round(value * 100) / 100.0 else value
        val media = buildJsonObject {
            put("latitude", round(location.latitude))
            put("longitude", round(location.longitude))
            put("label", "当前位置")
            if (shortLived) put("expires_at", System.currentTimeMillis() / 1000 + SHORT_SHARE_SECONDS)
        }
        val message = CachedPendingMessage(
            id = UUID.randomUUID().toString(), content = if (shortLived) "短时位置" else "当前位置", messageType = "location",
            mediaJson = media.toString(), conversationType = if (conversation.isTemporary()) "temp" else "direct", tempId = conversation.tempId,
        )
        sending.value = true
        error.value = null
        store.runWithCallbacks(userId, conversation.id, { true }) { this + message }
        val result = MessageSender.send(api, store, userId, conversation.id, message, sessionManager.currentOwner()?.generation) { true }
        sending.value = false
        if (result is SendAttemptResult.Committed) {
            result.message?.let { sent ->
                @Suppress("UNCHECKED_CAST")
                messages.value = ((messages.value as? List<ChatMessage>).orEmpty() + sent).distinctBy { it.id }
            }
            lastSent.longValue = System.currentTimeMillis()
        } else {
            error.value = (result as? SendAttemptResult.Failed)?.reason ?: "位置发送失败"
        }
    }

    /** How long a short-lived location share lasts. */
    const val SHORT_SHARE_SECONDS = 15 * 60L

    /** Forwards [message] to [target]; a refusal shows through [error]. The other states are the screen's. */
    suspend fun sendForward(
        api: MainApi, target: Conversation, error: MutableState<String?>, shareReaction: Boolean, sending: MutableState<Any?>,
        stateI: MutableIntState, shareMessageId: Int, store: MessageStore, stateB: MutableState<Any?>, stateC: MutableState<Any?>,
        lastSent: MutableLongState, stateD: MutableState<Any?>, stateE: MutableState<Any?>, conversation: Conversation, message: ChatMessage,
    ) {
        sending.value = true
        // A thrown failure or cancellation goes on to the caller; sending is cleared either way.
        val response = try { forwardRequest(api, message, target) } finally { sending.value = false }
        if (response.ok) lastSent.longValue = System.currentTimeMillis() else error.value = response.getErrorMessage() ?: "转发失败"
    }
}

/** Sends [target]'s text or file to [session] as a new message that names where it came from. */
private suspend fun forwardRequest(api: MainApi, target: ChatMessage, session: Conversation) = api.sendMessage(
    SendMessageRequest(
        conversationId = session.id, content = target.getTextOrContent(), messageType = target.type,
        mediaJson = target.mediaJson?.toString(),
        forwardOrigin = buildJsonObject {
            put("message_id", target.id)
            put("conversation_id", target.conversationId)
            put("sender_nickname", target.senderNickname)
        }.toString(),
    ),
    null,
)

/**
 * Forwards [target] (its text or file) to [session] as a new message that names where it came
 * from; [forwarded] counts the forwards made, and the result shows through [resultMsg] (with
 * [resultIsSuccess]) or [errorMsg] and [showError]. With [singleSelect], or once [maxCount] are
 * made, [showResultDialog] closes the picker.
 */
internal suspend fun forwardToConversation(
    singleSelect: Boolean, showResultDialog: MutableState<Boolean>, forwarded: MutableIntState, api: MainApi, maxCount: Int,
    target: ChatMessage, session: Conversation, resultMsg: MutableState<String?>, showError: MutableState<Boolean>,
    isSending: MutableLongState, resultIsSuccess: MutableState<Boolean>, errorMsg: MutableState<String?>, textToSend: MutableState<String>,
) {
    isSending.longValue = System.currentTimeMillis()
    val response = runCatching { forwardRequest(api, target, session) }
    isSending.longValue = 0L
    response.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    val ok = response.getOrNull()?.ok == true
    resultIsSuccess.value = ok
    if (ok) {
        forwarded.intValue++
        resultMsg.value = "已转发到 ${session.displayTitle}"
        showError.value = false
        if (singleSelect || forwarded.intValue >= maxCount) showResultDialog.value = true
    } else {
        errorMsg.value = response.getOrNull()?.getErrorMessage() ?: response.exceptionOrNull()?.message ?: "转发失败"
        showError.value = true
    }
}
