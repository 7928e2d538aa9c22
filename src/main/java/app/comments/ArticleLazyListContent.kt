/*
 * Builds the item list for one article screen from a header, the comments and a footer. invoke
 * casts its argument to e1.i, passes a header content object to e1.i.k, adds a shared
 * empty-comments item when the list is empty, and then hands the comments to listScope.l with a
 * key adapter, a content type and item content. It adds a load-more footer only while loading or
 * while more pages remain. The header, comment-item and footer content objects all receive the
 * same state holders.
 */
package app.comments

import android.content.Context
import lorvenix.core.Article
import lorvenix.core.MainApi
import app.lists.IndexedKeyAdapter
import app.widgets.CommentKeySelector
import app.widgets.IndexedContentType

/**
 * Acts as a one-argument function over Any?. Its constructor values are read-only vals that are
 * forwarded to the content objects built in invoke.
 */
class ArticleLazyListContent(
    val article: Article,
    val onOpenProfile: (Any?) -> Any?,
    val currentUserId: Int,
    val onOpenMedia: (Any?) -> Any?,
    val context: Context,
    val messageState: androidx.compose.runtime.MutableState<*>,
    val scope: kotlinx.coroutines.CoroutineScope,
    val api: MainApi,
    val likedState: androidx.compose.runtime.MutableState<*>,
    val likeCountState: androidx.compose.runtime.MutableIntState,
    val busyState: androidx.compose.runtime.MutableState<*>,
    val commentCountState: androidx.compose.runtime.MutableIntState,
    val shareCountState: androidx.compose.runtime.MutableIntState,
    val editDialogState: androidx.compose.runtime.MutableState<*>,
    val deleteDialogState: androidx.compose.runtime.MutableState<*>,
    val commentsState: androidx.compose.runtime.MutableState<*>,
    val replyTargetState: androidx.compose.runtime.MutableState<*>,
    val loadingMoreState: androidx.compose.runtime.MutableState<*>,
    val hasMoreState: androidx.compose.runtime.MutableState<*>,
    val commentPageState: androidx.compose.runtime.MutableIntState,
    val articleId: Int,
) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? {
        // The cast throws ClassCastException unless p is an e1.i, so callers must pass that
        // receiver.
        val listScope = p as e1.i
        val header = ArticleHeaderContent(article, onOpenProfile, currentUserId, onOpenMedia, context, messageState,
                scope, api, likedState, likeCountState, busyState, commentCountState, shareCountState,
                editDialogState, deleteDialogState, 1)
        // The header is handled first on every call, whatever the number of comments.
        e1.i.k(listScope, null, androidx.compose.runtime.internal.ComposableLambdaImpl(-1666779154, header, true), 3)
        val commentsState = this.commentsState
        // commentsState must hold a List or the cast throws. An empty list adds the shared empty
        // item and still reaches listScope.l with a count of zero.
        if ((commentsState.value as List<*>).isEmpty()) {
            e1.i.k(listScope, null, CommentListSingletons.emptyCommentsItem, 3)
        }
        val comments = commentsState.value as List<*>
        // The key adapter, content type and item content all receive the same comments list read
        // just above. With 5 comments, count is 5.
        val keySelector = CommentKeySelector(10)
        val count = comments.size
        val keyAdapter = IndexedKeyAdapter(11, keySelector, comments)
        val contentType = IndexedContentType(6, comments)
        val itemContent = CommentItemContent(0, comments, replyTargetState)
        listScope.l(count, keyAdapter, contentType, androidx.compose.runtime.internal.ComposableLambdaImpl(-632812321, itemContent, true))
        val loadingMoreState = this.loadingMoreState
        // loadingMoreState and hasMoreState must hold Booleans. With loadingMore true and hasMore
        // false, the footer still appears.
        val loadingMore = loadingMoreState.value as Boolean
        val hasMoreState = this.hasMoreState
        // Footer item for loading further comments
        if (loadingMore || hasMoreState.value as Boolean) {
            val loadMore = LoadMoreContent(articleId, 0, scope, hasMoreState, loadingMoreState, commentsState,
                    messageState, commentPageState, api)
            e1.i.k(listScope, "article-comments-more", androidx.compose.runtime.internal.ComposableLambdaImpl(-1162524224, loadMore, true), 2)
        }
        return Unit
    }
}
