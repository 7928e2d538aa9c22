/*
 * Starts a message sync by forwarding every argument, in its own order, to
 * CallScreenUtils.syncMessages with a final false; it adds no logic of its own and suspends for
 * the length of that call.
 */
package app.chat

import androidx.compose.runtime.MutableState
import app.core.CallStore
import app.core.ChatApi
import lorvenix.core.Conversation
import lorvenix.core.MessageStore
import androidx.compose.runtime.MutableLongState

suspend fun sendRoutine(
    visible: Boolean,
    callStore: CallStore,
    apiClient: ChatApi,
    conversation: Conversation,
    messageStore: MessageStore,
    index: Int,
    mutableState1: MutableState<Any?>,
    mutableLongState: MutableLongState,
    mutableState2: MutableState<Any?>,
    mutableState3: MutableState<Any?>,
    mutableState4: MutableState<Any?>,
    mutableState5: MutableState<Any?>
) {
    // toggleRoutine passes true in this last position on its non-visible path; here it is always
    // false.
    CallScreenUtils.syncMessages(
        visible,
        callStore,
        apiClient,
        conversation,
        messageStore,
        index,
        mutableState1,
        mutableLongState,
        mutableState2,
        mutableState3,
        mutableState4,
        mutableState5,
        false
    )
}
