/*
 * Flips one boolean conversation setting on the server and copies the new value into pinState only
 * when the server accepts it, reporting rejections and errors through errorState.
 */
package app.chat

import androidx.compose.runtime.MutableState
import lorvenix.core.Conversation
import lorvenix.core.ConversationSettingsRequest
import lorvenix.core.MainApi
import kotlin.coroutines.cancellation.CancellationException

class PinSettingJob(
    private val pinState: MutableState<Boolean>,
    private val api: MainApi,
    private val conversation: Conversation,
    private val errorState: MutableState<String?>,
    private val variant: Int,
) {
    // Variant 0 toggles pinning, variant 1 toggles do-not-disturb.
    suspend operator fun invoke() {
        // The new value is fixed from the current state before the call, so a pinState of true
        // sends false.
        val target = !pinState.value
        val successMsg = if (variant == 0) "置顶失败" else "免打扰设置失败"
        val result = runCatching {
            val request = if (variant == 0) {
                ConversationSettingsRequest(conversationId = conversation.id, isPinned = target)
            } else {
                ConversationSettingsRequest(conversationId = conversation.id, isMuted = target)
            }
            api.updateConversation(request)
        }
        result.onSuccess {
            if (it.ok) pinState.value = target else errorState.value = it.message ?: successMsg
        }.onFailure {
            // runCatching also catches coroutine cancellation; rethrowing it keeps a cancelled
            // caller from seeing it reported as a settings error.
            if (it is CancellationException) throw it
            errorState.value = it.message ?: successMsg
        }
    }
}
