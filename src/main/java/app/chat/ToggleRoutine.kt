/*
 * Picks one of two loaders by visible: true goes to CallScreenUtils.loadWithCacheFallback, false
 * to CallScreenUtils.syncMessages with a trailing true. userLoading, userLabel, errorLogs and
 * previousCallList feed only the first path, callStore, isAdmin and currentUser only the second,
 * while previousMessageData, messageError, previousGroupConfig and messageLoading feed both.
 */
package app.chat

import androidx.compose.runtime.MutableState
import app.core.CallStore
import app.core.ChatApi
import lorvenix.core.Conversation
import lorvenix.core.MessageStore
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableIntState

suspend fun toggleRoutine(
    visible: Boolean,
    userLoading: MutableState<Any?>,
    userLabel: MutableIntState,
    apiClient: ChatApi,
    index: Int,
    messageStore: MessageStore,
    conversation: Conversation,
    messageError: MutableState<Any?>,
    previousGroupConfig: MutableState<Any?>,
    previousMessageData: MutableLongState,
    errorLogs: MutableState<Any?>,
    messageLoading: MutableState<Any?>,
    previousCallList: MutableState<Any?>,
    callStore: CallStore,
    isAdmin: MutableState<Any?>,
    currentUser: MutableState<Any?>,
) {

    // Because of this check, loadWithCacheFallback always receives visible = true here and
    // syncMessages always receives false.
    if (visible) {
        CallScreenUtils.loadWithCacheFallback(
            visible,
            userLoading,
            userLabel,
            apiClient,
            index,
            messageStore,
            conversation,
            messageError,
            previousGroupConfig,
            previousMessageData,
            errorLogs,
            messageLoading,
            previousCallList
        )
    } else {
        // isAdmin, messageLoading and currentUser fill the slots that sendRoutine fills with
        // mutableState1, mutableState2 and mutableState3, and the last argument is true rather
        // than false.
        CallScreenUtils.syncMessages(
            visible,
            callStore,
            apiClient,
            conversation,
            messageStore,
            index,
            isAdmin,
            previousMessageData,
            messageLoading,
            currentUser,
            messageError,
            previousGroupConfig,
            true
        )
    }
}
