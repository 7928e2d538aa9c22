package app.chat

import lorvenix.core.ActionResponse
import lorvenix.core.GroupActionRequest
import lorvenix.core.MainApi
import lorvenix.core.MessageActionRequest

// The names under which GroupActionCoroutine calls MainApi's scripts.

/** messages.php action (delete, recall…) on one message. */
suspend fun MainApi.messageAction(request: MessageActionRequest): ActionResponse = performMessageAction(request)

/** group_control.php action on one group; the answer tells ok, status and the group's conversation. */
suspend fun MainApi.groupAction(request: GroupActionRequest): ActionResponse = updateGroupSettings(request)
