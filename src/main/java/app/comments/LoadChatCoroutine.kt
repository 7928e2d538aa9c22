/*
 * Loads one article by id into a set of Compose states and then hands off to loadComments for its
 * comment list. Every state is reset first, so the screen never shows the previous article while
 * the request runs. The detail is fetched under "chat", with at most one fallback to "mine". On
 * success its flags and counts are copied out, errors go to errorState, and loadingState is
 * cleared at the end.
 */
package app.comments

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.profile2.setBooleanState
import app.profile2.setFlagState
import app.profile2.loadComments
import lorvenix.core.ArticleComment
import java.util.concurrent.CancellationException
import lorvenix.core.Article
import lorvenix.core.MainApi

/**
 * This covers the cast of statusState to a list of ArticleComment. The cast is unchecked because
 * generic types are erased at runtime.
 */
@Suppress("UNCHECKED_CAST")
// 作用：重置文章页面状态并加载文章详情（先查 "chat"，必要时再查 "mine"），成功后继续加载列表
internal suspend fun loadChatCoroutine(
    loadingState: MutableState<Boolean>,
    articleState: MutableState<Article?>,
    errorState: MutableState<String?>,
    hasMoreState: MutableState<Boolean>,
    isFavoriteState: MutableState<Boolean>,
    likeCountState: MutableIntState,
    commentCountState: MutableIntState,
    shareCountState: MutableIntState,
    inputTextState: MutableState<String>,
    flagState1: MutableState<Boolean>,
    flagState2: MutableState<Boolean>,
    statusState: MutableState<List<Any>>,
    visibleState: MutableState<Boolean>,
    pageState: MutableIntState,
    chatApi: MainApi,
    chatId: Int,
    retryLimit: Int,
) {
    loadingState.value = true
    articleState.value = null
    errorState.value = null
    hasMoreState.value = false
    isFavoriteState.value = false
    likeCountState.intValue = 0
    commentCountState.intValue = 0
    shareCountState.intValue = 0
    inputTextState.value = ""
    setBooleanState(flagState1, false)
    setFlagState(flagState2, false)
    statusState.value = emptyList<Any>()
    visibleState.value = false
    pageState.intValue = 0

    // retryLimit is only compared with zero, so at most one fallback request is made. With 0, a
    // failed "chat" result is returned as is and then reported. With 3, a "chat" result with ok
    // false or a null item triggers exactly one "mine" fetch.
    runCatching {
        val detail = chatApi.fetchArticle("chat", chatId)
        if (detail.ok && detail.item != null || retryLimit <= 0) {
            return@runCatching detail
        }

        chatApi.fetchArticle("mine", chatId)
    }.onSuccess { detail ->
        val chat = detail.item
        if (detail.ok && chat != null) {
            articleState.value = chat
            hasMoreState.value = chat.isLiked
            isFavoriteState.value = chat.isFavorited
            likeCountState.intValue = chat.likeCount
            commentCountState.intValue = chat.commentCount
            shareCountState.intValue = chat.shareCount
            loadComments(
                chatApi,
                statusState as MutableState<List<ArticleComment>>,
                pageState,
                visibleState,
                errorState,
                chatId
            )
        } else {
            errorState.value = detail.message ?: "\u6587\u7ae0\u4e0d\u5b58\u5728\u6216\u4e0d\u53ef\u89c1"
        }
    }.onFailure { throwable ->
        if (throwable is CancellationException) throw throwable
        // Cancellation is rethrown just above so the coroutine stops as requested; that also skips
        // resetting loadingState below.
        errorState.value = throwable.message ?: "\u6587\u7ae0\u52a0\u8f7d\u5931\u8d25"
    }
    loadingState.value = false
}
