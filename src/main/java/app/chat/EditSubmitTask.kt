/*
 * Builds suspend lambdas for a caller to launch in a coroutine scope, each reading and writing
 * Compose state holders passed in as arguments. The polling lambda loops over one conversation,
 * advancing a shared cursor and appending messages from others that it has not seen before to a
 * message store. The two submit lambdas send a moment edit or a password change and turn the
 * outcome into updated state or an error text. Each submit lambda clears its busy flag after
 * success, rejection or a thrown failure. Polling stops once the session or the open chat changes,
 * or the server reports the conversation closed.
 */
package app.chat

import app.call.ActiveChatTracker
import app.call.ChatMessageStore
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.profile2.reloadLoginSessions
import lorvenix.core.ApiRegistry
import lorvenix.core.ApiService
import lorvenix.core.ChangePasswordRequest
import lorvenix.core.ChatPeer
import lorvenix.core.EditMomentRequest
import lorvenix.core.Moment
import lorvenix.core.SessionManager
import kotlin.math.max

/**
 * Holds no state of its own, so each returned lambda works only on the holders its caller
 * supplies.
 */
object EditSubmitTask {

    /**
     * Polls new messages of [conversationId] for as long as the session stays current and the
     * conversation stays the open chat. Pauses two seconds between polls unless more data is pending.
     */
    fun pollMessages(
        conversationId: String?,
        messageStore: ChatMessageStore?,
        registry: ApiRegistry?,
        sessionManager: SessionManager?,
        chatTracker: ActiveChatTracker?,
        polling: MutableState<Boolean>,
        cursor: MutableLongState,
        myUserId: Int?,
        peer: ChatPeer,
        seenKeys: MutableSet<String>
    ): suspend CoroutineScope.() -> Unit = poll@{
        // Any missing dependency ends the lambda at once, before the store or any state is
        // touched.
        val chatId = conversationId ?: return@poll
        val store = messageStore ?: return@poll
        val api = registry?.messageApi ?: return@poll
        if (sessionManager == null) return@poll
        // Captured once, so a later session change makes isCurrent false and ends the loop.
        val session = sessionManager.currentSession() ?: return@poll
        store.startConversation(chatId)
        while (sessionManager.isCurrent(session) && chatTracker?.currentChatId() == chatId) {
            setPolling(polling, true)
            var pollAgain = false
            try {
                // Asks for at most 200 messages after the current cursor value.
                val response = api.pollMessages(chatId, cursor.longValue, sessionManager.clientId, 200)
                // Checked again after the suspended call, since the session or open chat may have
                // changed meanwhile; a stale response is then dropped with cursor and store
                // untouched.
                if (!sessionManager.isCurrent(session)) return@poll
                if (chatTracker?.currentChatId() != chatId) return@poll
                val data = response.data
                // A nonzero code, missing data or a reply for another conversation is ignored, and
                // the loop pauses and retries.
                if (response.code == 0 && data != null && data.conversationId == chatId) {
                    if (data.closed) {
                        chatTracker?.clear()
                        return@poll
                    }
                    // Kept to tell whether this batch moved the cursor forward.
                    val cursorBefore = cursor.longValue
                    for (item in data.messages.sortedWith(PolledMessageComparator(0))) {
                        // Advances for every item, including own and filtered ones, so they are
                        // not requested again; max stops it moving back, e.g. cursor 7 and seq 6
                        // leaves 7.
                        cursor.longValue = max(cursor.longValue, item.seq)
                        if (item.senderId != myUserId) {
                            val target = item.targetId
                            // only messages without a recipient or addressed to this user
                            if (target == null || target <= 0 || target == myUserId) {
                                val message = toChatMessage(item, chatId, peer.user)
                                // A null conversion is skipped, and add returns false for a known
                                // key, so a message delivered twice is appended once.
                                if (message != null && seenKeys.add(messageKey(message))) {
                                    store.appendMessage(message)
                                }
                            }
                        }
                    }
                    // Also takes the server cursor, which may lie past every returned seq.
                    cursor.longValue = max(cursor.longValue, data.cursor)
                    // Polls again without pause only if more is pending and progress was made;
                    // hasMore with the cursor still at 10 after the batch waits, avoiding a tight
                    // loop over the same page.
                    pollAgain = data.hasMore && cursor.longValue > cursorBefore
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation ends the loop instead of counting as a failed poll.
                throw e
            } catch (e: Exception) {
                // a failed poll is retried after the pause
            } finally {
                // Runs on every exit, including the early returns inside the try.
                setPolling(polling, false)
            }
            if (!pollAgain) {
                delay(2000L)
            }
        }
    }

    /** Sends the edited moment and applies the result to [momentState] or [errorMessage]. */
    fun saveMomentEdit(
        imagesEdited: MutableState<Boolean>,
        imageUrls: MutableState<List<String>>,
        api: ApiService,
        moment: Moment,
        content: MutableState<String>,
        locationName: MutableState<String>,
        address: MutableState<String>,
        latitude: MutableState<Double?>,
        longitude: MutableState<Double?>,
        momentState: MutableState<Moment?>,
        editing: MutableState<Boolean>,
        errorMessage: MutableState<String?>,
        saving: MutableState<Boolean>
    ): suspend CoroutineScope.() -> Unit = {
        val images = if (imagesEdited.value) imageUrls.value.map { mapOf("url" to it) } else null
        runCatching {
            // Images are sent as null when not edited, otherwise as one map per URL under the key
            // "url".
            api.editMoment(
                EditMomentRequest(
                    "edit", moment.id, content.value.trim(), images, locationName.value.trim(),
                    address.value, latitude.value, longitude.value
                )
            )
        }.onSuccess { result ->
            if (result.success) {
                // The local copy is built from the field values as they stand now; blank location
                // name or address become null and media is cleared.
                val text = content.value.trim()
                val urls = imageUrls.value
                val name = locationName.value.trim()
                val addr = address.value
                momentState.value = moment.copy(
                    content = text,
                    media = null,
                    imageUrls = urls,
                    locationName = if (name.isBlank()) null else name,
                    address = if (addr.isBlank()) null else addr,
                    latitude = latitude.value,
                    longitude = longitude.value
                )
                // Only success leaves edit mode; a rejection keeps the editor open with its error.
                editing.value = false
            } else {
                // The server's message wins; the fixed text is used only when it is null.
                errorMessage.value = result.message ?: "\u52a8\u6001\u4fdd\u5b58\u5931\u8d25"
            }
        }.onFailure { e ->
            errorMessage.value = e.message ?: "\u52a8\u6001\u4fdd\u5b58\u5931\u8d25"
        }
        saving.value = false
    }

    /** Changes the password; on success clears the fields and reloads the login sessions. */
    fun changePassword(
        api: ApiService,
        oldPassword: MutableState<String>,
        newPassword: MutableState<String>,
        confirmPassword: MutableState<String>,
        noticeMessage: MutableState<String?>,
        dialogVisible: MutableState<Boolean>,
        sessionScope: CoroutineScope,
        sessionsLoading: MutableState<Boolean>,
        sessions: MutableState<List<Any>>,
        sessionsError: MutableState<String?>,
        errorMessage: MutableState<String?>,
        revokingId: MutableState<String?>,
        submitting: MutableState<Boolean>
    ): suspend CoroutineScope.() -> Unit = {
        runCatching {
            // Sends all three fields as entered; no local comparison of new and confirmed password
            // happens here.
            api.changePassword(ChangePasswordRequest(oldPassword.value, newPassword.value, confirmPassword.value))
        }.onSuccess { result ->
            if (result.success) {
                noticeMessage.value = "\u5bc6\u7801\u5df2\u4fee\u6539\uff0c\u5176\u4ed6\u8bbe\u5907\u5df2\u9000\u51fa\u767b\u5f55"
                // Password fields are emptied only after success, so a failed attempt keeps the
                // input for retry.
                oldPassword.value = ""
                newPassword.value = ""
                confirmPassword.value = ""
                dialogVisible.value = false
                // Reloads the login session list through the passed scope and holders so it
                // reflects the change.
                reloadLoginSessions(
                    sessionScope, sessionsLoading, sessions, sessionsError, errorMessage, revokingId, api
                )
            } else {
                // Same fallback rule as above: server message first, fixed text otherwise.
                errorMessage.value = result.message ?: "\u5bc6\u7801\u4fee\u6539\u5931\u8d25"
            }
        }.onFailure { e ->
            errorMessage.value = e.message ?: "\u5bc6\u7801\u4fee\u6539\u5931\u8d25"
        }
        submitting.value = false
    }
}
