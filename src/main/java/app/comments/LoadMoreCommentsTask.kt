package app.comments

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import lorvenix.core.ArticleComment
import lorvenix.core.MainApi
import lorvenix.core.MomentComment
import lorvenix.core.VideoComment
import app.profile2.fetchArticleComments
import app.profile2.fetchComments
import app.profile2.fetchList

/**
 * 加载更多评论的协程任务。
 *
 * @param page 请求所用的 ID / ID passed to the request
 * @param variant 评论类型变体：0、1 或其他 / Comment type variant: 0, 1 or other
 * @param completion 启动时传入的续体（为 null）/ The continuation the launcher passes (null)
 * @param commentsState 评论列表状态 / Comment list state
 * @param hasMoreState 是否还有更多 / Has more state
 * @param errorState 错误信息状态 / Error message state
 * @param loadingState 加载中状态 / Loading state
 * @param pageState 分页状态 / Pagination state
 * @param scope API 访问入口 / API access entry
 */
class LoadMoreCommentsTask(
    val page: Int,
    val variant: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    val commentsState: MutableState<List<Any?>>,
    val hasMoreState: MutableState<Boolean>,
    val errorState: MutableState<String?>,
    val loadingState: MutableState<Boolean>,
    val pageState: MutableIntState,
    val scope: MainApi,
) : suspend (CoroutineScope) -> Unit {
    /** 执行评论加载 / Run comment load */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Variant 0 loads article comments, 1 loads moment comments, and any other value falls
        // through to video comments.
        when (variant) {
            0 -> loadArticleComments()
            1 -> loadMomentComments()
            else -> loadVideoComments()
        }
        // Every loader returns normally, even on failure, so the loading flag is always cleared
        // once the fetch finishes or fails.
        loadingState.value = false
    }

    /** 加载文章评论 / Load article comments */
    private suspend fun loadArticleComments() {
        // A thrown fetch error is only recorded; the list, cursor and hasMore flag keep their
        // previous values.
        val response = runCatching {
            fetchArticleComments(scope, page, pageState.intValue)
        }.getOrElse {
            errorState.value = it.message ?: "更多评论加载失败"
            return
        }
        if (!response.ok) {
            errorState.value = response.message ?: "更多评论加载失败"
            return
        }
        // The new page is appended and deduplicated by id, and the first copy wins. Every element
        // must be an ArticleComment or the cast throws.
        commentsState.value = (commentsState.value + response.items).distinctBy { (it as ArticleComment).id }
        // A null cursor becomes 0, and the next line treats 0 as "no more pages".
        pageState.intValue = response.nextBeforeId ?: 0
        hasMoreState.value = response.hasMore && pageState.intValue > 0
    }

    /** 加载动态评论 / Load moment comments */
    private suspend fun loadMomentComments() {
        val response = runCatching {
            fetchComments(scope, page, pageState.intValue)
        }.getOrElse {
            errorState.value = it.message ?: "更多评论加载失败"
            return
        }
        if (!response.ok) {
            errorState.value = response.message ?: "更多评论加载失败"
            return
        }
        // Both data and items are appended, in that order, before deduplicating by id.
        commentsState.value = (commentsState.value + response.data + response.items).distinctBy { (it as MomentComment).id }
        pageState.intValue = response.nextBeforeId
        // A null hasMore counts as false.
        hasMoreState.value = response.hasMore == true && pageState.intValue > 0
    }

    /** 加载视频评论 / Load video comments */
    private suspend fun loadVideoComments() {
        val response = runCatching {
            fetchList(page, pageState.intValue, scope)
        }.getOrElse {
            errorState.value = it.message ?: "更多评论加载失败"
            return
        }
        if (!response.ok) {
            errorState.value = response.message ?: "更多评论加载失败"
            return
        }
        commentsState.value = (commentsState.value + response.items).distinctBy { (it as VideoComment).id }
        pageState.intValue = response.nextBeforeId
        // This response's hasMore is not read; paging continues whenever the cursor is positive.
        hasMoreState.value = pageState.intValue > 0
    }
}
