/*
 * Holds two suspend lambdas that each make one MainApi call inside runCatching and report the
 * outcome through Compose state or callbacks. GroupActionCoroutine deletes one message. On an ok
 * answer it removes that id from stateA and stores the list when resumeCase is positive; a failure
 * or a not-ok answer puts the error text into stateB. JoinGroupCoroutine picks the action, maps
 * the outcome to a status for onSuccess and resets loading on every exit.
 */
package app.chat

import androidx.compose.runtime.MutableState
import lorvenix.core.ChatMessage
import lorvenix.core.Conversation
import lorvenix.core.GroupActionRequest
import lorvenix.core.MainApi
import lorvenix.core.MessageActionRequest
import lorvenix.core.MessageStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonPrimitive
import java.util.Locale

/** Deletes a message; on success drops it from the list and, for a positive id, updates the store. */
class GroupActionCoroutine(
    private val api: MainApi,
    private val groupId: ChatMessage,
    private val resumeCase: Int,
    private val messageStore: MessageStore,
    private val conversation: Conversation,
    private val stateA: MutableState<List<ChatMessage>>,
    private val stateB: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val messageId = groupId.id
        runCatching {
            api.messageAction(MessageActionRequest("delete", messageId))
        }.onSuccess { outcome ->
            if (outcome.ok) {
                // The filter removes every entry with that id, duplicates included, and the store
                // receives the list that has already been filtered.
                stateA.value = stateA.value.filter { it.id != messageId }
                if (resumeCase > 0) {
                    messageStore.storeMessages(conversation.id, resumeCase, stateA.value)
                }
            } else {
                stateB.value = outcome.message ?: "删除失败"
            }
        }.onFailure { e ->
            if (e is CancellationException) throw e
            stateB.value = e.message ?: "删除失败"
        }
    }
}

/** Joins a group, through an invite code when one is given, otherwise by a join request. */
class JoinGroupCoroutine(
    private val setLoading: (Boolean) -> Unit,
    private val api: MainApi,
    private val groupId: Int,
    private val answers: Map<String, String>,
    private val input: String?,
    private val onFailure: (String) -> Unit,
    private val onSuccess: (String, Int?) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            // A blank code, such as only spaces, counts as absent and falls through to a join
            // request.
            val actionReq = if (!input.isNullOrBlank()) {
                GroupActionRequest(
                    action = "redeem_invite_link",
                    groupId = groupId,
                    token = input
                )
            } else {
                GroupActionRequest(
                    action = "request_join",
                    groupId = groupId,
                    answers = answers.mapValues { JsonPrimitive(it.value) }.takeIf { it.isNotEmpty() }
                )
            }
            api.groupAction(actionReq)
        }.onSuccess { outcome ->
            val resultId = outcome.conversationId
            if (!outcome.ok) {
                onFailure(outcome.message ?: "加入群聊失败")
            } else {
                // Without a status from the server, a positive id means the join went through.
                val status = outcome.status?.trim()?.lowercase(Locale.ROOT)
                    ?: if ((resultId ?: 0) > 0) "joined" else "pending"
                // With a null status and conversationId 42, status becomes joined; with 0 or null
                // it becomes pending. A server status of " Joined " becomes joined.
                onSuccess(status, resultId)
            }
        }.onFailure { e ->
            if (e is CancellationException) {
                // Loading is cleared before the rethrow because the setLoading call after the
                // block would otherwise be skipped.
                setLoading(false)
                throw e
            }
            onFailure(e.message ?: "加入群聊失败")
        }
        setLoading(false)
    }
}
