/*
 * Two suspend entry points forward chat content through ForwardSender, writing into Compose state
 * holders that the caller's UI also reads. forwardMedia passes every argument on to
 * ForwardSender.shareLocation and adds no handling of its own. forwardMessage wraps
 * ForwardSender.sendForward so that a failure ends up as text in forwardError rather than an
 * exception. It then always clears requestError and requestMessage, whatever the outcome.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableIntState
import kotlin.coroutines.cancellation.CancellationException
import lorvenix.core.ChatMessage
import lorvenix.core.Conversation
import lorvenix.core.MainApi
import lorvenix.core.MessageStore
import lorvenix.core.SessionManager

internal suspend fun forwardMedia(
    context: Context,
    forwardError: MutableState<String?>,
    callStore: SessionManager,
    shareMessageId: Int,
    shareReaction: Boolean,
    messageStore: MessageStore,
    conversation: Conversation,
    api: MainApi,
    isSending: MutableState<Any?>,
    selectedTab: MutableIntState,
    searchQuery: MutableState<Any?>,
    recipients: MutableState<Any?>,
    selectedIds: MutableState<Any?>,
    isLoading: MutableLongState,
    requestError: MutableState<Any?>,
    requestMessage: MutableState<Any?>,
    requestCode: MutableState<Any?>,
    localMediaUrl: MutableState<Any?>,
) {
    // Nothing here catches, so errors and cancellation from shareLocation reach the caller
    // unchanged and no state is reset on failure.
    ForwardSender.shareLocation(context, forwardError, callStore, shareMessageId, shareReaction, messageStore, conversation, api, isSending, selectedTab, searchQuery, recipients, selectedIds, isLoading, requestError, requestMessage, requestCode, localMediaUrl)
}

internal suspend fun forwardMessage(
    forwardError: MutableState<String?>,
    target: Conversation,
    conversation: Conversation,
    context: ChatMessage,
    api: MainApi,
    shareReaction: Boolean,
    isSending: MutableState<Any?>,
    selectedTab: MutableIntState,
    shareMessageId: Int,
    messageStore: MessageStore,
    searchQuery: MutableState<Any?>,
    recipients: MutableState<Any?>,
    isLoading: MutableLongState,
    selectedIds: MutableState<Any?>,
    attachment: MutableState<Any?>,
    requestError: MutableState<Any?>,
    requestMessage: MutableState<Any?>,
): Unit {
    try {
        // Any Throwable from the send other than cancellation becomes a message in forwardError,
        // with a fixed fallback when it has no message.
        ForwardSender.sendForward(api, target, forwardError, shareReaction, isSending, selectedTab, shareMessageId, messageStore, searchQuery, recipients, isLoading, selectedIds, attachment, conversation, context)
    } catch (e: CancellationException) {
        // Rethrowing keeps coroutine cancellation working; without this branch the Throwable catch
        // below would swallow it and show it as a forward error.
        throw e
    } catch (t: Throwable) {
        forwardError.value = t.message ?: "转发失败"
    } finally {
        // The finally block runs after success, failure and cancellation alike, so the request
        // fields never outlive the attempt.
        requestError.value = null
        requestMessage.value = null
    }
}
