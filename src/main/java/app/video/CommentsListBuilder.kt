/*
 * Builds the rows of a lazy list for a video screen: a detail header, then an empty hint or one
 * row per comment, then an optional load-more row. An instance serves as the list's content
 * lambda, and commentsState, moreState and hasMoreState are read while rows are emitted, so
 * changes to them alter which rows appear.
 */
package app.video

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.comments.AttachmentListItem
import kotlinx.coroutines.CoroutineScope
import lorvenix.core.MainApi
import lorvenix.core.VideoItem

/**
 * Apart from those three list-shape states, every constructor value is only forwarded unchanged to
 * the header, comment and load-more rows.
 */
private class CommentsListBuilder(
    private val dataSource: VideoItem,
    private val parentCallbacks: OneArgFunction,
    private val title: String,
    private val isSelected: Boolean,
    private val sharedState: PlayerState,
    private val scope: CoroutineScope,
    private val repository: MainApi,
    private val pageIndex: Int,
    private val category: String,
    private val loadingState: MutableState<Boolean>,
    private val listState: MutableState<List<CommentItem>>,
    private val playerState: androidx.compose.runtime.MutableLongState,
    private val dialogState: MutableState<CommentItem?>,
    private val context: Context,
    private val titleState: MutableState<String?>,
    private val subtitleState: MutableState<String?>,
    private val countState: MutableIntState,
    private val errorState: MutableState<String?>,
    private val sortState: MutableIntState,
    private val visibleState: MutableState<Boolean>,
    private val refreshCounter: MutableIntState,
    private val commentsState: MutableState<List<CommentItem>>,
    private val replyState: MutableState<CommentItem?>,
    private val moreState: MutableState<Boolean>,
    private val hasMoreState: MutableState<Boolean>,
    private val pageCounter: MutableIntState,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            VideoDetailSection(
                dataSource, parentCallbacks, title, isSelected, sharedState, this@CommentsListBuilder.scope,
                repository, pageIndex, category, loadingState, listState, playerState,
                dialogState, context, titleState, subtitleState, countState, errorState,
                sortState, visibleState, refreshCounter,
            )
        }
        if (commentsState.value.isEmpty()) scope.item { EmptyCommentsHint() }
        val comments = commentsState.value
        // Rows are keyed by comment id, so ids in commentsState must be unique; Compose rejects
        // duplicate keys within one list.
        scope.items(comments, key = { it.id }) { comment ->
            LazyItem(comment, this@CommentsListBuilder.scope, repository, dataSource, titleState, commentsState, errorState, replyState)
        }
        // The load-more row shows while either flag is true, and its fixed key keeps its identity
        // as comments are added above it.
        if (moreState.value || hasMoreState.value) {
            scope.item(key = "video-comments-more") {
                AttachmentListItem(pageIndex, 2, this@CommentsListBuilder.scope, hasMoreState, moreState, commentsState, errorState, pageCounter, repository)
            }
        }
    }
}
