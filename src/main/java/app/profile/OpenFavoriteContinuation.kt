/*
 * Turns a favorite item into a navigation event chosen by its source type, fetching message or
 * group-post data first for some types, and hands the event to the open callback or a per-type
 * callback. The result, any error text and the clearing of loadingState are applied only if
 * tabState still equals the type the continuation was built with.
 */
package app.profile

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import lorvenix.core.FavoriteItem
import lorvenix.core.MainApi
import java.util.Locale
import java.util.concurrent.CancellationException

internal class OpenFavoriteContinuation(
    private val type: Int,
    private val item: FavoriteItem,
    private val repository: MainApi,
    private val onOpenCallback: ((ShellEvent) -> Unit)?,
    private val onVideoCallback: (Int) -> Unit,
    private val onArticleCallback: (Int) -> Unit,
    private val tabState: MutableIntState,
    private val errorText: MutableState<String?>,
    private val loadingState: MutableState<Any?>,
) {

    suspend fun run() {
        val result = runCatching { resolve() }
        result.onSuccess {
            if (type == tabState.intValue) {
                val action = onOpenCallback
                when {
                    // A non-null onOpenCallback receives every event, so the video and article
                    // callbacks run only when it is null.
                    action != null -> action(it)
                    it is VideoId -> onVideoCallback(it.videoId)
                    it is ArticleId -> onArticleCallback(it.articleId)
                    else -> errorText.value = "请从对应内容入口打开，当前页面尚未连接此类型导航"
                }
            }
        }
        result.onFailure {
            // Cancellation is rethrown so the coroutine still stops; run then ends here and leaves
            // loadingState unchanged.
            if (it is CancellationException) throw it
            if (type == tabState.intValue) errorText.value = it.message ?: "收藏内容打开失败"
        }
        if (type == tabState.intValue) loadingState.value = null
    }

    private suspend fun resolve(): ShellEvent {
        val sourceId = item.sourceId
        // The source type is matched case-insensitively, so "Video" gives a VideoId; unknown types
        // throw, and run shows that message.
        return when (item.sourceType.lowercase(Locale.ROOT)) {
            "article" -> ArticleId(sourceId)
            "moment" -> MomentId(sourceId)
            "video" -> VideoId(sourceId)
            "message", "file", "image" -> openMessage(sourceId)
            "group_space" -> openGroupSpace(sourceId)
            else -> error("暂不支持打开此类型的收藏")
        }
    }

    private suspend fun openMessage(sourceId: Int): ShellEvent {
        val response = repository.fetchMessageAction("list", sourceId)
        // data is searched before items; the first id match wins.
        val target = (response.data + response.items).firstOrNull { it.id == sourceId }
        // Fails unless the response is ok, has a match and its conversationId is positive.
        return if (response.ok && target != null && target.conversationId > 0) {
            MessageId(target.conversationId, target.id)
        } else {
            error(response.message ?: "原消息已不可用，请刷新收藏后重试")
        }
    }

    private suspend fun openGroupSpace(sourceId: Int): ShellEvent {
        val response = repository.fetchGroupPost("favorite_post", sourceId)
        // A group id from response.group wins; otherwise the item whose id equals sourceId
        // supplies it.
        val groupId = response.group?.id
            ?: response.items.firstOrNull { it.id == sourceId }?.groupId
        if (!response.ok || groupId == null || groupId <= 0) {
            error(response.message ?: "原群动态已不可用")
        }
        return GroupSpaceId(groupId, sourceId)
    }
}
