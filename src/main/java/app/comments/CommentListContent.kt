package app.comments

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.chat.IndexedItemLambda
import app.chat.ItemListLambda
import lorvenix.core.MainApi
import app.runtime.g_2
import kotlinx.coroutines.CoroutineScope

/**
 * 评论列表区域：列表项，以及加载中或出错时的底部尾部。
 *
 * @param comments 评论列表状态 / Comment list state
 * @param highlightState 传给列表项的状态 / State passed to list items
 * @param itemBuilder 传给列表项的回调 / Callback passed to list items
 * @param parentId 父评论 ID / Parent comment ID
 * @param targetId 目标评论 ID / Target comment ID
 * @param showLoading 是否显示加载尾部 / Show loading tail flag
 * @param showError 是否显示错误尾部 / Show error tail flag
 * @param scope 协程作用域 / Coroutine scope
 * @param refreshState 传给尾部的状态 / State passed to the tail
 * @param store API 访问入口 / API access entry
 * @param pageState 分页状态 / Pagination state
 * @param pageCursor 本地游标状态 / Local cursor state
 * @param errorMessage 错误信息状态 / Error message state
 * @param loadingFlag 加载状态 / Loading flag state
 */
class CommentListContent(
    val comments: MutableState<List<Any>>,
    val highlightState: MutableState<Any?>,
    val itemBuilder: (Any?) -> Unit,
    val parentId: Int?,
    val targetId: String,
    val showLoading: MutableState<Boolean>,
    val showError: MutableState<Boolean>,
    val scope: CoroutineScope,
    val refreshState: MutableState<Any?>,
    val store: MainApi,
    val pageState: MutableIntState,
    val pageCursor: MutableIntState,
    val errorMessage: MutableState<String?>,
    val loadingFlag: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    /** 写入评论列表内容 / Write comment list content */
    override fun invoke(lazyListScope: LazyListScope) {
        // The list is read once so the count, keys and item content all come from the same
        // snapshot.
        val comment = comments.value
        // Lazy lists throw on duplicate keys, so the list must not repeat an entry that yields the
        // same key. The loaders deduplicate by id for this reason.
        lazyListScope.items(
            count = comment.size,
            key = IndexedItemLambda(comment),
            contentType = IndexedItemLambda(10, comment),
            itemContent = g_2(
                -632812321,
                ItemListLambda(comment, highlightState, itemBuilder, parentId, targetId),
                true,
            ),
        )
        // One tail item goes after all comments when loading, showing an error, or both. It gets
        // the shared states so it can change the list and paging cursor.
        if (showLoading.value || showError.value) {
            lazyListScope.item(
                content = g_2(
                    -1772041906,
                    GroupJoinContent(
                        targetId,
                        scope,
                        refreshState,
                        comments,
                        showError,
                        errorMessage,
                        showLoading,
                        loadingFlag,
                        pageState,
                        pageCursor,
                        store,
                    ),
                    true,
                ),
            )
        }
    }
}
