/*
 * Fetches one page of comments for commentId through MainApi.fetchGroupComments and folds the
 * result into shared Compose state. The state machine starts at label 0, issues the suspending
 * fetch and returns COROUTINE_SUSPENDED if it parks; when resumed at label 1, the delivered value
 * becomes the response. An ok response is deduplicated by comment id, optionally merged with the
 * current list, and written to comments, listState, hasMore and errorMessage. A not-ok response or
 * a thrown failure only sets errorMessage, and loading is cleared only when replaceExisting is
 * true.
 */
package app.group

import lorvenix.core.GroupSpaceComment
import lorvenix.core.GroupSpaceCommentsResponse
import lorvenix.core.MainApi

/** 加载一页评论，去重后写回列表状态。 */
class CommentLoadCoroutine(
    val replaceExisting: Boolean,
    val client: MainApi,
    val page: Int,
    val commentId: Int,
    val pageSize: Int,
    val comments: androidx.compose.runtime.MutableState,
    val listState: androidx.compose.runtime.MutableIntState,
    val hasMore: androidx.compose.runtime.MutableState,
    val errorMessage: androidx.compose.runtime.MutableState,
    val loading: androidx.compose.runtime.MutableState,
    continuation: kotlin.coroutines.Continuation?,
) : wd.i(2, continuation), kotlin.jvm.functions.Function2 {

    /**
     * Resume point: 0 before the fetch, 1 once it has been issued; any other value makes n throw.
     */
    var label = 0
    /**
     * Set by j to the scope this copy was bound to; n never reads it.
     */
    var scope: Any? = null

    override fun i(scopeArg: Any?, continuationArg: Any?): Any? {
        // Each start runs on a fresh copy bound to the given scope and is driven with Unit.
        return (j(scopeArg as kotlinx.coroutines.CoroutineScope, continuationArg as kotlin.coroutines.Continuation) as CommentLoadCoroutine).n(Unit)
    }

    /**
     * Builds a new instance with the same arguments and label 0, so each launch starts the state
     * machine from the beginning instead of reusing this object.
     */
    override fun j(value: Any?, completion: kotlin.coroutines.Continuation?): kotlin.coroutines.Continuation {
        val coroutine = CommentLoadCoroutine(
            replaceExisting = replaceExisting,
            client = client,
            page = page,
            commentId = commentId,
            pageSize = pageSize,
            comments = comments,
            listState = listState,
            hasMore = hasMore,
            errorMessage = errorMessage,
            loading = loading,
            continuation = completion
        )
        coroutine.scope = value
        return coroutine
    }

    override fun n(obj: Any?): Any? {
        val state = label
        val outcome: Any? = run {
            val response: Any?
            if (state != 0) {
                if (state != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // On resume obj carries the fetch result; if the qd.a_2.e check on it throws, the
                // Throwable is wrapped with qd.a_2.b and becomes the outcome.
                response = try {
                    qd.a_2.e(obj)
                    obj
                } catch (e: Throwable) {
                    return@run qd.a_2.b(e)
                }
            } else {
                qd.a_2.e(obj)
                response = try {
                    // label is set to 1 before the call, so a resumption after suspension takes
                    // the state-1 branch rather than fetching again.
                    label = 1
                    client.fetchGroupComments("list_comments", page, commentId, pageSize, 20, this)
                } catch (e: Throwable) {
                    return@run qd.a_2.b(e)
                }
                val suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
                if (response === suspended) {
                    return suspended
                }
            }
            try {
                // A value of the wrong type raises ClassCastException, which is wrapped the same
                // way as any other failure.
                response as GroupSpaceCommentsResponse?
            } catch (e: Throwable) {
                qd.a_2.b(e)
            }
        }
        // An outcome of type qd.m_2 skips all response handling; the thrown-failure check further
        // down turns it into an error message.
        val failed = outcome is qd.m_2
        val str = "\u8bc4\u8bba\u52a0\u8f7d\u5931\u8d25"
        if (!failed) {
            val response = outcome as GroupSpaceCommentsResponse
            val ok = response.ok
            val total = response.total
            if (ok) {
                // The list from rd.l_2.C(items, data) is scanned in order, and a comment is kept
                // only when its id is newly added to the set. Ids [3, 5, 3, 7] yield [3, 5, 7].
                val items = rd.l_2.C(response.items, response.data)
                val set = HashSet<Any?>()
                var uniqueItems = ArrayList<Any?>()
                val size = items.size
                var i = 0
                while (i < size) {
                    val item = items[i]
                    i++
                    if (set.add((item as GroupSpaceComment).id)) {
                        uniqueItems.add(item)
                    }
                }
                // With replaceExisting, the current comments are combined with the new page
                // through rd.l_2.C and deduplicated again using a0.e_2.y on the id. Otherwise the
                // fetched page alone replaces the list.
                if (replaceExisting) {
                    val merged = rd.l_2.C(comments.value as List<*>, uniqueItems)
                    val set2 = HashSet<Any?>()
                    uniqueItems = ArrayList()
                    val mergedSize = merged.size
                    var j = 0
                    while (j < mergedSize) {
                        val item = merged[j]
                        j++
                        if (a0.e_2.y((item as GroupSpaceComment).id, set2)) {
                            uniqueItems.add(item)
                        }
                    }
                }
                comments.value = uniqueItems
                listState.h(total)
                // hasMore stays false when total is zero or negative, even if the response flags
                // more. For example, hasMore=true with total=0 gives false.
                val more: Boolean = response.hasMore && total > 0
                hasMore.value = more
                errorMessage.value = null
            } else {
                val message = response.message
                // A not-ok response leaves comments, listState and hasMore untouched and only sets
                // the message, using the fixed fallback when the response has none.
                errorMessage.value = message ?: "\u8bc4\u8bba\u52a0\u8f7d\u5931\u8d25"
            }
        }
        val thrownFailure = qd.n_2.a(outcome)
        if (thrownFailure != null) {
            val message = thrownFailure.message
            errorMessage.value = message ?: str
        }
        // This runs on success and failure alike; a call with replaceExisting false leaves loading
        // as it was.
        if (replaceExisting) {
            loading.value = false
        }
        return Unit
    }
}
