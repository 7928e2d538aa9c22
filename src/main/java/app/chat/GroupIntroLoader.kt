/*
 * Fetches the temporary conversation list and, for the entry whose conversationId equals
 * target.id, copies its tempId, status, expiresAt and maxMessageCount into four states.
 */
package app.chat

import lorvenix.core.Conversation
import lorvenix.core.MainApi

// Loads the temporary conversation list once and copies the entry matching [target] into the given states.
class GroupIntroLoader(
    private val needsLoad: Boolean,
    private val pageIndexState: androidx.compose.runtime.MutableIntState,
    private val api: MainApi,
    private val target: Conversation,
    private val nameState: androidx.compose.runtime.MutableState<String?>,
    private val introState: androidx.compose.runtime.MutableState<String?>,
    private val positionState: androidx.compose.runtime.MutableIntState
) {
    suspend fun load() {
        // Nothing is fetched when needsLoad is false or pageIndexState is positive; a stored
        // tempId of 0 or less lets a later call fetch again.
        if (!needsLoad || pageIndexState.intValue > 0) return
        val result = runCatching {
            api.fetchTempConversations("list")
        }
        if (result.isSuccess) {
            val response = result.getOrThrow()
            // Entries from data precede items, so a match in data wins; a failed request or no
            // match leaves every state unchanged.
            val list = response.data + response.items
            val matched = list.firstOrNull { it.conversationId == target.id }
            if (matched != null) {
                pageIndexState.intValue = matched.tempId
                nameState.value = matched.status
                introState.value = matched.expiresAt
                positionState.intValue = matched.maxMessageCount
            }
        }
    }
}
