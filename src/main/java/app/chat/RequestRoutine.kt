/*
 * Revokes one chat message through MainApi and, when the response reports ok, reloads by handing
 * every state it received straight to CallScreenUtils.loadWithCacheFallback. A response that is
 * not ok writes its message, or the fixed fallback text when that is null, into mutableState5 and
 * skips the reload. It suspends, so it must run inside a coroutine.
 */
package app.chat

import androidx.compose.runtime.MutableState
import lorvenix.core.ChatMessage
import lorvenix.core.Conversation
import lorvenix.core.MessageRevokeRequest
import lorvenix.core.MainApi
import lorvenix.core.MessageStore
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableIntState
import kotlin.coroutines.cancellation.CancellationException

suspend fun requestRoutine(
    apiClient: MainApi,
    msg: ChatMessage,
    visible: Boolean,
    mutableState1: MutableState<Any?>,
    mutableIntState1: MutableIntState,
    index: Int,
    messageStore: MessageStore,
    conversation: Conversation,
    mutableState2: MutableState<Any?>,
    mutableState3: MutableState<Any?>,
    mutableLongState: MutableLongState,
    mutableState4: MutableState<Any?>,
    mutableState5: MutableState<String>,
    mutableState6: MutableState<Any?>
) {
    // Any Throwable from revokeMessage other than cancellation is shown through mutableState5, with a fixed fallback text
    // when its message is null. The routine then returns without reloading.
    val response = try {
        apiClient.revokeMessage(MessageRevokeRequest(messageId = msg.id))
    } catch (e: CancellationException) {
        // Cancellation is rethrown first; otherwise the Throwable branch below would catch it and
        // turn a cancelled coroutine into an error message.
        throw e
    } catch (e: Throwable) {
        mutableState5.value = e.message ?: "撤回失败"
        return
    }
    if (response.ok) {
        // Arguments keep the order of this function's own parameters, so the reload sees the same
        // state objects the caller passed in.
        CallScreenUtils.loadWithCacheFallback(
            visible,
            mutableState1,
            mutableIntState1,
            apiClient,
            index,
            messageStore,
            conversation,
            mutableState2,
            mutableState3,
            mutableLongState,
            mutableState4,
            mutableState5,
            mutableState6
        )
    } else {
        // Uses the same fallback text as the exception path, so both kinds of failure end up in
        // the one state.
        mutableState5.value = response.message ?: "撤回失败"
    }
}
