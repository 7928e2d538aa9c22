package app.chat

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import lorvenix.core.ChatMessage
import lorvenix.core.Conversation
import lorvenix.core.MainApi

/** Coroutine body that forwards [target] to [session]. */
internal fun forwardSendBlock(
    singleSelect: Boolean,
    showResultDialog: MutableState<Boolean>,
    onSelect: MutableIntState,
    navigator: MainApi,
    maxCount: Int,
    target: ChatMessage,
    session: Conversation,
    resultMsg: MutableState<String?>,
    showError: MutableState<Boolean>,
    isSending: androidx.compose.runtime.MutableLongState,
    resultIsSuccess: MutableState<Boolean>,
    errorMsg: MutableState<String?>,
    textToSend: MutableState<String>
): suspend CoroutineScope.() -> Unit = {
    forwardToConversation(
        singleSelect,
        showResultDialog,
        onSelect,
        navigator,
        maxCount,
        target,
        session,
        resultMsg,
        showError,
        isSending,
        resultIsSuccess,
        errorMsg,
        textToSend
    )
}
