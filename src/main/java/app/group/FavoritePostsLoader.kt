/*
 * Loads one group post by id, publishes it into shared Compose state, then starts the automatic
 * send step with those same states. Any failure ends up as a message in errorState.
 */
package app.group

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.profile2.ComposeHelpers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import lorvenix.core.GroupSpacePost
import lorvenix.core.MainApi

private class FavoritePostsLoader(
    private val groupId: Int?,
    private val groupApi: MainApi,
    private val postType: Int,
    private val errorState: MutableState<String?>,
    private val postState: MutableState<GroupSpacePost?>,
    private val loadingState: MutableState<List<GroupSpacePost>>,
    private val scope: CoroutineScope,
    private val contentState: MutableState<Any?>,
    private val actionState: MutableState<Any?>,
    private val onActionDone: MutableIntState,
) {
    suspend operator fun invoke() {
        // A null, zero or negative id returns before any request or state change, so groupId 0
        // leaves every state untouched.
        val id = groupId?.takeIf { it > 0 } ?: return
        runCatching {
            groupApi.fetchGroupPost("favorite_post", id)
        }.onSuccess { response ->
            val post = response.distinctItems.firstOrNull { it.id == id && it.groupId == postType }
            if (!response.ok || post == null) {
                errorState.value = response.message
                    ?: "\u8be5\u7fa4\u52a8\u6001\u5df2\u5220\u9664\u6216\u65e0\u6743\u67e5\u770b"
                return
            }
            postState.value = post
            // Cleared before launchAutoSend, which is handed this same list state.
            loadingState.value = emptyList()
            ComposeHelpers.launchAutoSend(
                postType,
                post.id,
                scope,
                contentState,
                actionState,
                loadingState,
                errorState,
                onActionDone,
                groupApi
            )
        }.onFailure { error ->
            if (error is CancellationException) throw error
            errorState.value = error.message ?: "\u7fa4\u52a8\u6001\u52a0\u8f7d\u5931\u8d25"
        }
    }
}
