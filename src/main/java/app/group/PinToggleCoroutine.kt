/*
 * Sends one "pin" request for a post. When the server accepts it, the coroutine reports the new
 * state and calls ComposeHelpers.refreshPosts with the long list of panel states it was built
 * with. Most constructor parameters are only forwarded to that refresh; the coroutine itself
 * writes only statusText, errorState and pinnedState. The completion parameter is accepted but not
 * kept.
 */
package app.group

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import lorvenix.core.GroupSpaceActionRequest
import lorvenix.core.GroupSpacePost
import lorvenix.core.MainApi
import app.profile2.ComposeHelpers
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException

/**
 * 切换帖子的精选状态。
 * 成功后写入提示文案并重新加载帖子列表；失败时写入错误文案；最后放下忙碌锁。
 */
class PinToggleCoroutine(
    val api: MainApi,
    val groupId: Int,
    val target: GroupSpacePost,
    val statusText: MutableState<String>,
    val scope: CoroutineScope,
    val loadingState: MutableState<Any?>,
    val errorState: MutableState<String>,
    val refreshState: MutableState<Any?>,
    val visibleState: MutableState<Any?>,
    val panelTabState: MutableIntState,
    val tabState: MutableState<Any?>,
    val editState: MutableState<Any?>,
    val segmentState: MutableState<Any?>,
    val itemsState: MutableState<Any?>,
    val pinnedItemsState: MutableState<Any?>,
    val sortState: MutableState<Any?>,
    val filterState: MutableState<Any?>,
    val hiddenState: MutableState<Any?>,
    val roleState: MutableState<Any?>,
    val statusTextState: MutableState<Any?>,
    val keywordState: MutableState<Any?>,
    val cursorState: MutableState<Any?>,
    val pageState: MutableState<Any?>,
    val pinnedState: MutableState<Boolean>,
    // the lowered coroutine's completion, as GroupFormSubmitAction passes it
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val result = runCatching {
            // The action string is "pin" either way; the message chosen below depends on the
            // post's isPinned as it was when this object was built.
            api.setPinned(
                GroupSpaceActionRequest(
                    action = "pin",
                    groupId = groupId,
                    postId = target.id
                )
            )
        }

        result.onSuccess { response ->
            if (response.ok) {
                // A positive isPinned picks the first wording and zero or below picks the second,
                // so isPinned = 1 gives "已取消精选" and isPinned = 0 gives "已设为精选".
                statusText.value = if (target.isPinned > 0) "已取消精选" else "已设为精选"
                // The refresh starts only on success; statusText written above is a different
                // object from the statusTextState passed on here.
                ComposeHelpers.refreshPosts(
                    scope, loadingState, errorState, refreshState, visibleState, panelTabState, tabState,
                    api, groupId, editState, segmentState, itemsState, pinnedItemsState, sortState,
                    filterState, hiddenState, roleState, statusTextState, keywordState, cursorState,
                    30, pageState
                )
            } else {
                errorState.value = response.message ?: "更新精选状态失败"
            }
        }
        // Exceptions from setPinned (other than a cancellation, rethrown) land here and reuse the
        // rejection fallback when they carry no message.
        result.exceptionOrNull()?.let {
            if (it is CancellationException) throw it
            errorState.value = it.message ?: "更新精选状态失败"
        }

        // The lock is released on every outcome but cancellation, after the refresh call returns.
        pinnedState.value = false
    }
}
