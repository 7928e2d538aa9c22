/*
 * Refreshes the conversation, blacklist and notification lists through the repository, writing
 * loading, error and list values into state holders passed in with each call. The conversation
 * refresh combines regular and temporary conversations, then replaces the list, merges into it or
 * reports an error depending on which fetches succeeded. Thrown exceptions there become null
 * responses and count as failures.
 */
package app.feed

import androidx.compose.runtime.MutableState
import lorvenix.core.Conversation
import lorvenix.core.FriendUser
import lorvenix.core.MainApi
import lorvenix.core.NotificationItem

internal class RefreshListsCoroutine(
    private val repository: MainApi,
) {

    suspend fun refreshConversations(
        loadingState: MutableState<Boolean>,
        errorState: MutableState<String?>,
        listState: MutableState<List<Conversation>>,
    ) {
        loadingState.value = true
        errorState.value = null
        val listResp = runCatching { repository.fetchConversations() }.getOrNull()
        val tempResp = runCatching { repository.fetchTempConversations("list") }.getOrNull()
        // A failed or thrown fetch contributes an empty list, so the merged list can still be
        // built when only one source answered.
        val persistent = listResp?.takeIf { it.ok }?.let { it.data + it.items }.orEmpty()
        // Only active temporary conversations are shown alongside the regular ones.
        val temporary = tempResp?.takeIf { it.ok }?.let { temp ->
            (temp.data + temp.items)
                .filter { it.conversationId > 0 && it.status.equals("active", ignoreCase = true) }
                .map {
                    Conversation(
                        id = it.conversationId,
                        title = it.title.orEmpty(),
                        conversationType = "temp",
                        peerUserId = it.peerUserId,
                        lastMessageContent = it.lastMessageContent,
                        tempId = it.tempId,
                        tempStatus = it.status,
                        tempExpiresAt = it.expiresAt,
                        tempMaxMessageCount = it.maxMessageCount,
                    )
                }
        }.orEmpty()
        // distinctBy keeps the first row for each id, so a regular conversation wins over a
        // temporary one that shares its id.
        val merged = (persistent + temporary).distinctById()
        when {
            listResp?.ok == true && tempResp?.ok == true -> listState.value = merged
            // When both sources failed, the shown list stays untouched and the error prefers the
            // regular list's message.
            listResp?.ok != true && tempResp?.ok != true -> {
                errorState.value = listResp?.message ?: tempResp?.message ?: "会话加载失败"
            }
            else -> {
                // Only one source refreshed: keep what was already shown and add the new rows.
                listState.value = (listState.value + merged).distinctById()
                // For example, if the regular list is ok and the temporary fetch throws, existing
                // rows stay first and new regular rows are appended. The error then becomes the
                // regular response's message if it has one, else the fallback.
                errorState.value = listResp?.message ?: tempResp?.message ?: "部分会话暂时无法刷新"
            }
        }
        loadingState.value = false
    }

    suspend fun loadBlacklist(
        listState: MutableState<List<FriendUser>>,
        errorState: MutableState<String?>,
        loadingState: MutableState<Boolean>,
    ) {
        runCatching { repository.fetchFriendsList("blocked") }
            .onSuccess {
                if (it.ok) listState.value = (it.data + it.items).distinctBy { row -> row.id }
                else errorState.value = it.message ?: "黑名单加载失败"
            }
            .onFailure { errorState.value = it.message ?: "黑名单加载失败" }
        // This runs after either outcome, so the loading flag is cleared even when the fetch
        // throws.
        loadingState.value = false
    }

    suspend fun loadNotifications(
        loadingState: MutableState<Boolean>,
        errorState: MutableState<String?>,
        listState: MutableState<List<NotificationItem>>,
    ) {
        loadingState.value = true
        errorState.value = null
        runCatching { repository.fetchNotifications("list", 50) }
            .onSuccess {
                if (it.ok) listState.value = (it.data + it.items).distinctBy { row -> row.id }
                else errorState.value = it.message ?: "通知加载失败"
            }
            .onFailure { errorState.value = it.message ?: "通知加载失败" }
        loadingState.value = false
    }

    private fun List<Conversation>.distinctById(): List<Conversation> = distinctBy { it.id }
}
