/*
 * Resets a conversation screen's Compose state holders to empty defaults, then reads the draft,
 * pending outgoing messages and stored messages for the conversation from the local store, and
 * finally starts a remote load with a cache fallback. All holders are injected through the
 * constructor. Every reset happens before any store read, so observers see a cleared screen before
 * new data arrives.
 */
package app.chat

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import lorvenix.core.Conversation
import lorvenix.core.MessageStore
import lorvenix.core.MainApi

/**
 * pageCount gates the local reads, and pendingIds is a caller-owned set that each run empties.
 */
class StateSyncCoroutine(
    private val pendingIds: MutableSet<Long>,
    private val pageCount: Int,
    private val source: MessageStore,
    private val settings: Conversation,
    private val statusFlow: MutableState<List<Conversation>>,
    private val stateFlow: MutableState<List<Conversation>>,
    private val errorFlow: MutableState<String?>,
    private val listFlow: MutableState<List<PendingMessage>>,
    private val durationFlow: MutableLongState,
    private val modeFlow: MutableState<Map<Int, Boolean>>,
    private val readyFlow: MutableState<Boolean>,
    private val activeFlow: MutableState<Boolean>,
    private val sessionFlow: MutableState<Boolean>,
    private val connectedFlow: MutableState<Boolean>,
    private val messageFlow: MutableState<ChatMessage?>,
    private val detailFlow: MutableState<ChatMessage?>,
    private val loadingFlow: MutableState<Boolean>,
    private val refreshingFlow: MutableState<Boolean>,
    private val enabledFlow: MutableState<Boolean>,
    private val visibleFlow: MutableState<Boolean>,
    private val selectedFlow: MutableState<Boolean>,
    private val expandedFlow: MutableState<Boolean>,
    private val pinnedFlow: MutableState<Boolean>,
    private val mutedFlow: MutableState<Boolean>,
    private val titleFlow: MutableState<String>,
    private val userFlow: MutableState<List<Conversation>>,
    private val checkedFlow: MutableState<Boolean>,
    private val countFlow: MutableState<List<RecordedVoice>>,
    private val hiddenFlow: MutableState<Boolean>,
    private val errorCodeFlow: MutableState<Int?>,
    private val retryFlow: MutableState<Boolean>,
    private val busyFlow: MutableState<Boolean>,
    private val tokenFlow: MutableState<Int?>,
    private val captionFlow: MutableState<String>,
    private val progressFlow: MutableIntState,
    private val lastFlow: MutableState<List<String>>,
    private val pausedFlow: MutableState<Boolean>,
    private val selectionFlow: MutableState<Int?>,
    private val pathFlow: MutableState<String?>,
    private val urlFlow: MutableState<String?>,
    private val coverFlow: MutableState<String?>,
    private val artistFlow: MutableState<List<String>>,
    private val likedFlow: MutableState<Boolean>,
    private val albumFlow: MutableState<String?>,
    private val playingFlow: MutableState<Boolean>,
    private val positionFlow: MutableLongState,
    private val shuffleFlow: MutableState<Boolean>,
    private val lyricFlow: MutableState<String>,
    private val readFlow: MutableState<Boolean>,
    private val isOffline: Boolean,
    private val speedFlow: MutableIntState,
    private val scope: MainApi,
) {
    // Calling run again repeats the full reset, so state left over from an earlier run is
    // discarded before reloading.
    suspend fun run() {
        // The id is read once so the reset and all three store reads apply to the same
        // conversation.
        val currentId = settings.id
        statusFlow.value = emptyList()
        stateFlow.value = emptyList()
        errorFlow.value = null
        listFlow.value = emptyList()
        setDuration(durationFlow, 0L)
        modeFlow.value = emptyMap()
        readyFlow.value = false
        // Unlike nearly every other flag, activeFlow and connectedFlow are reset to true rather
        // than false.
        activeFlow.value = true
        resetSession(sessionFlow)
        connectedFlow.value = true
        messageFlow.value = null
        detailFlow.value = null
        loadingFlow.value = false
        refreshingFlow.value = false
        setEnabled(enabledFlow, false)
        setVisible(visibleFlow, false)
        selectedFlow.value = false
        setExpanded(expandedFlow, false)
        setPinned(pinnedFlow, false)
        setMuted(mutedFlow, false)
        titleFlow.value = ""
        userFlow.value = emptyList()
        checkedFlow.value = false
        countFlow.value = emptyList()
        hiddenFlow.value = false
        errorCodeFlow.value = null
        retryFlow.value = false
        busyFlow.value = false
        tokenFlow.value = null
        captionFlow.value = ""
        progressFlow.intValue = 0
        lastFlow.value = emptyList()
        pausedFlow.value = false
        selectionFlow.value = null
        pathFlow.value = null
        urlFlow.value = null
        coverFlow.value = null
        artistFlow.value = emptyList()
        likedFlow.value = false
        albumFlow.value = null
        playingFlow.value = false
        positionFlow.longValue = 0L
        setShuffle(shuffleFlow, false)
        // Cleared along with the state holders so entries from a previous run do not carry over.
        pendingIds.clear()
        // The test is <= 0, so a negative count behaves exactly like zero.
        if (pageCount <= 0) {
            // Without a page nothing is read from the store; the remote load still runs below.
            lyricFlow.value = ""
            listFlow.value = emptyList()
            statusFlow.value = emptyList()
        } else {
            // Draft, pending and stored messages are all fetched with the same pageCount and
            // conversation id.
            lyricFlow.value = source.getDraft(pageCount, currentId)
            // Maps each stored pending row field by field. id becomes requestId, messageType
            // becomes type, mediaJson becomes meta and replyToMessageId becomes quoteId, while
            // content and error carry over unchanged.
            listFlow.value = source.getPending(pageCount, currentId).map { message ->
            PendingMessage(
                requestId = message.id,
                content = message.content,
                type = message.messageType,
                meta = message.mediaJson,
                error = message.error,
                quoteId = message.replyToMessageId
                )
            }
            // Replaces the empty list set during the reset with the stored messages.
            statusFlow.value = source.getMessages(pageCount, currentId)
        }
        // Set after the local reads and before the remote load, whichever branch ran.
        readFlow.value = true
        // Runs even when pageCount skipped the local reads, and receives the offline flag, speed
        // and paging inputs together with the holders it may update.
        loadWithCacheFallback(isOffline, connectedFlow, speedFlow, scope, pageCount, source, settings, statusFlow, modeFlow, durationFlow, activeFlow, messageFlow, detailFlow)
    }
}
