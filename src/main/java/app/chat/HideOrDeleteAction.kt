package app.chat

import lorvenix.core.Conversation
import lorvenix.core.ConversationActionRequest
import lorvenix.core.MainApi

class HideOrDeleteAction(
    val repository: MainApi,
    val account: Conversation,
    val onDone: () -> Unit,
    val errorState: androidx.compose.runtime.MutableState<String?>,
    val action: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    // action 0 hides the conversation, any other value deletes it
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Fallback text is used when a failed response has no message or the exception has none.
        // onDone runs only on an ok response, and every failure other than cancellation only sets errorState.
        val fallback = if (action == 0) "隐藏失败" else "删除失败"
        runCatching {
            repository.createConversation(
                ConversationActionRequest(
                    action = if (action == 0) "hide" else "delete",
                    conversationId = account.id
                )
            )
        }.onSuccess { response ->
            if (response.ok) {
                onDone()
            } else {
                errorState.value = response.message ?: fallback
            }
        }.onFailure { throwable ->
            if (throwable is kotlinx.coroutines.CancellationException) throw throwable
            errorState.value = throwable.message ?: fallback
        }
    }
}
