/*
 * Bundles a pending message with its stores, the API, an Android context and a set of Compose
 * state holders, so that one suspend call can hand all of them to loadDraftAndSettings.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.api.CallStore
import lorvenix.core.Conversation
import lorvenix.core.MainApi
import lorvenix.core.MessageStore
import androidx.compose.runtime.MutableLongState

/**
 * Every dependency is captured here, so a coroutine can call run() later without passing them
 * again. The class is private to this file, so only code in this file can construct it.
 */
private class GroupInviteLoader(
    private val pendingList: PendingMessage,
    private val callStore: CallStore,
    private val intVersion: Int,
    private val typedValue: Boolean,
    private val readStore: MessageStore,
    private val conversationSettingsStore: Conversation,
    private val apiService: MainApi,
    private val context: Context,
    private val stateFlow: MutableState<Any?>,
    private val uiState: MutableState<Any?>,
    private val counter: MutableIntState,
    private val loadInitial: MutableState<Any?>,
    private val selectedMessage: MutableState<Any?>,
    private val replyTarget: MutableState<Any?>,
    private val replyPreviews: MutableLongState,
    private val mediaMap: MutableState<Any?>,
    private val syncingState: MutableState<Any?>,
    private val userCache: MutableState<Any?>,
    private val mergeResp: MutableState<Any?>,
) {
    suspend fun run() {
        // The pending message supplies the input, inputType, inputMediaJson and pendingId
        // arguments from its content, messageType, mediaJson and id. mergeResp is passed under the
        // name globalKey, and every other field keeps its own name.
        loadDraftAndSettings(
            callStore = callStore,
            intVersion = intVersion,
            typedValue = typedValue,
            readStore = readStore,
            conversationSettingsStore = conversationSettingsStore,
            context = context,
            apiService = apiService,
            stateFlow = stateFlow,
            uiState = uiState,
            loadInitial = loadInitial,
            counter = counter,
            selectedMessage = selectedMessage,
            replyTarget = replyTarget,
            replyPreviews = replyPreviews,
            mediaMap = mediaMap,
            syncingState = syncingState,
            userCache = userCache,
            globalKey = mergeResp,
            input = pendingList.content,
            inputType = pendingList.messageType,
            inputMediaJson = pendingList.mediaJson,
            pendingId = pendingList.id,
        )
    }
}
