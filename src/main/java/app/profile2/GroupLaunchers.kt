package app.profile2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.group.GroupActionRunner
import app.group.GroupInfoLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lorvenix.core.GroupActionRequest
import lorvenix.core.MainApi

// The launchers the lowered group screens (app/group) call with the hub's states in a fixed order:
// a reload of the group (GroupInfoLoader), a group action (GroupActionRunner, then a reload) and a
// reload of a space post's comments.

@Suppress("UNCHECKED_CAST")
private fun <T> MutableState<*>.cast(): MutableState<T> = this as MutableState<T>

/** Reloads the group: summary, hub settings and preferences, the first page and pending join requests. */
fun launchDraft(
    scope: CoroutineScope, loading: MutableState<*>, error: MutableState<*>, refreshing: MutableState<*>,
    hasMore: MutableState<*>, page: MutableIntState, joinRequests: MutableState<*>, api: MainApi, groupId: Int,
    detail: MutableState<*>, card: MutableState<*>, welcomeEnabled: MutableState<*>, welcomeMessage: MutableState<*>,
    rules: MutableState<*>, joinQuestions: MutableState<*>, joinMode: MutableState<*>, mentions: MutableState<*>,
    replies: MutableState<*>, announcements: MutableState<*>, admin: MutableState<*>, pageSize: Int, savedCards: MutableState<*>,
) {
    scope.launch {
        GroupInfoLoader(
            loading.cast(), error.cast(), refreshing.cast(), hasMore.cast(), page, joinRequests.cast(), api, groupId,
            detail.cast(), card.cast(), welcomeEnabled.cast(), welcomeMessage.cast(), rules.cast(), joinQuestions.cast(),
            joinMode.cast(), mentions.cast(), replies.cast(), announcements.cast(), admin.cast(), pageSize, savedCards.cast(),
        ).load()
    }
}

/**
 * Sends one group_control.php action: raises running at once, shows message and runs onDone when the
 * server accepts it, then reloads the group (launchDraft); running drops on every outcome.
 */
fun launchGroupAction(
    groupId: Int, pageSize: Int, onDone: () -> Unit, message: String, scope: CoroutineScope, running: MutableState<*>,
    notice: MutableState<*>, loading: MutableState<*>, error: MutableState<*>, refreshing: MutableState<*>,
    hasMore: MutableState<*>, joinRequests: MutableState<*>, detail: MutableState<*>, card: MutableState<*>,
    welcomeEnabled: MutableState<*>, welcomeMessage: MutableState<*>, rules: MutableState<*>, joinQuestions: MutableState<*>,
    joinMode: MutableState<*>, mentions: MutableState<*>, replies: MutableState<*>, announcements: MutableState<*>,
    admin: MutableState<*>, savedCards: MutableState<*>, page: MutableIntState, request: GroupActionRequest, api: MainApi,
) {
    running.cast<Boolean>().value = true
    scope.launch {
        GroupActionRunner(
            1, api, request, message, onDone, notice.cast(), scope, loading.cast(), error.cast(), refreshing.cast(),
            hasMore.cast(), page, joinRequests.cast(), groupId, detail.cast(), card.cast(), welcomeEnabled.cast(),
            welcomeMessage.cast(), rules.cast(), joinQuestions.cast(), joinMode.cast(), mentions.cast(), replies.cast(),
            announcements.cast(), admin.cast(), pageSize, savedCards.cast(), running.cast(),
        )()
    }
}

/**
 * Reloads the first page of a space post's comments (groupspace.php?action=comments): the list, the
 * total and whether more follow; a failure only sets error. loading is left to the caller.
 */
fun launchAutoSend(
    groupId: Int, postId: Int, scope: CoroutineScope, loading: MutableState<*>, hasMore: MutableState<*>,
    items: MutableState<*>, error: MutableState<*>, total: MutableIntState, api: MainApi,
) {
    scope.launch {
        runCatching { api.groupSpaceComments(groupId, postId, 1) }
            .onSuccess {
                items.cast<Any?>().value = it.comments
                total.intValue = it.total
                hasMore.cast<Boolean>().value = it.hasMore && it.total > 0
                error.cast<String?>().value = null
            }
            .onFailure { error.cast<String?>().value = it.message ?: "评论加载失败" }
    }
}

fun writeActive(state: MutableState<*>, value: Boolean) {
    state.cast<Boolean>().value = value
}

fun readActive(state: MutableState<*>): Boolean = state.value as Boolean
