/*
 * Applies an auto-delete duration to one conversation through the API and, once the server accepts
 * it, updates the shared Compose state and reloads the conversation. The request runs inside
 * runCatching, so a thrown error and a reply with ok false both end in msgState, holding the reply
 * or exception message or else the fallback text in target.
 */
package app.chat

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import lorvenix.core.Conversation
import lorvenix.core.ConversationSettingsRequest
import lorvenix.core.MainApi
import lorvenix.core.MessageStore

class AutoDeleteSettingJob(
    private val api: MainApi,
    private val conversation: Conversation,
    private val itemId: Int,
    private val itemName: String,
    private val deleteHandler: MutableIntState,
    private val messageState: MutableState<String?>,
    private val enabledState: MutableState<Boolean>,
    private val autoDelete: Boolean,
    private val titleState: MutableState<Any?>,
    private val resultList: MutableIntState,
    private val limit: Int,
    private val settings: MessageStore,
    private val pendingState: MutableState<Any?>,
    private val statusState: MutableState<Any?>,
    private val flow: MutableLongState,
    private val lockState: MutableState<Any?>,
    private val msgState: MutableState<String?>,
) {
    /**
     * Needed for the two unchecked generic casts below; generics are erased at runtime, so the
     * same state objects are passed on as they are.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        val target = "设置失败"
        val result = runCatching {
            // itemId is sent directly as the auto-delete seconds value for this conversation.
            api.updateConversation(ConversationSettingsRequest(conversationId = conversation.id, autoDeleteSeconds = itemId))
        }
        // Local state changes only when the server reports ok, so a rejected or failed call leaves
        // deleteHandler and messageState untouched.
        result.onSuccess {
            if (it.ok) {
                // deleteHandler keeps the accepted value; an itemId of 3600 makes it 3600, and the
                // message names itemName.
                deleteHandler.intValue = itemId
                messageState.value = "已设置自动删除：$itemName"
                enabledState.value = false
                // The reload runs only after the state writes above and receives messageState and
                // msgState for its own updates.
                CallScreenUtils.loadWithCacheFallback(
                    autoDelete,
                    titleState,
                    resultList,
                    api,
                    limit,
                    settings,
                    conversation,
                    pendingState,
                    statusState,
                    flow,
                    lockState,
                    msgState as MutableState<String>,
                    messageState as MutableState<Any?>,
                )
            } else {
                msgState.value = it.message ?: target
            }
        }.onFailure { msgState.value = it.message ?: target }
    }
}
