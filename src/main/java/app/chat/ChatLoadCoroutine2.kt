/*
 * Runs as a suspending block that listens to a call session's event stream and hands each event to
 * a ChatEventHandler. The constructor captures the chat screen's context, stores, call managers
 * and Compose state holders and passes them on unchanged. The handler therefore reads and writes
 * the same state objects the screen renders from.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import app.call.CallManager
import app.call.CallManager2
import app.model.CallSession
import app.model.CallStore
import app.model.ChatApi
import lorvenix.core.Conversation
import lorvenix.core.MessageStore
import kotlinx.coroutines.CoroutineScope

class ChatLoadCoroutine2(
    private val session: CallSession?,
    private val scope: CoroutineScope,
    private val context: Context,
    private val conversation: Conversation,
    private val limit: Int,
    private val messageStore: MessageStore,
    private val callManager: CallManager,
    private val maxCount: Int?,
    private val selectedIds: MutableSet<String>,
    private val callManager2: CallManager2,
    private val sort: MutableState<Boolean>,
    private val isLoading: Boolean,
    private val launcher: CallStore,
    private val options: ChatApi,
    private val loadingState: MutableState<Any?>,
    private val pager: androidx.compose.runtime.MutableLongState,
    private val resultState: MutableState<String?>,
    private val pageState: MutableState<Any?>,
    private val hasMore: MutableState<List<Any?>>,
    private val selectionState: MutableState<Map<Any?, Any?>>,
    private val filterState: MutableState<Any?>,
    private val listState: androidx.compose.runtime.MutableIntState,
    private val dialogState: MutableState<Any?>,
    private val messageState: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // With no session, or a session whose events are null, the block returns at once and no
        // handler is built.
        if (session != null) {
            val flow = session.events
            if (flow != null) {
                // Argument order must match ChatEventHandler's constructor: session goes after
                // messageStore there, not first as in this class's own parameter list.
                val handler = ChatEventHandler(
                    scope, context, conversation, limit, messageStore, session,
                    callManager, maxCount, selectedIds, callManager2, sort, isLoading,
                    launcher, options, loadingState, pager, resultState, pageState,
                    hasMore, selectionState, filterState, listState, dialogState, messageState
                )
                // Collection runs inside this coroutine, so invoke returns only when collect
                // returns; cancelling the coroutine running this block ends event handling.
                flow.collect(handler)
            }
        }
    }
}
