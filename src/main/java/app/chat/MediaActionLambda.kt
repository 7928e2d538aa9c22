/*
 * Bundles several unrelated zero-argument UI actions into one Function0 whose behaviour is picked
 * by an integer kind fixed at construction. Each constructor stores five captured values into the
 * same five untyped slots (owner, subject, state, resultState, payload). The invoke method casts
 * those slots back according to kind, so a kind only works with the slot layout its own
 * constructor wrote. Most branches first update Compose state synchronously and then launch a
 * coroutine on the captured scope for the remaining work. Kinds 0, 2 and 5 launch nothing here.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.call.CallActionCoroutine
import app.call.CallManager
import app.call.CallState
import app.call.IncomingState
import app.compose.Navigator
import lorvenix.core.AppUpdateDownload
import lorvenix.core.Article
import app.data.ChatApi
import lorvenix.core.ChatMessage
import lorvenix.core.Conversation
import app.data.GroupCommentSetting
import lorvenix.core.GroupSpacePost
import app.data.MediaEntry
import lorvenix.core.MessageStore
import lorvenix.core.SessionManager
import lorvenix.core.SessionOwner
import app.feed.BootstrapTask
import app.video.ShuffledPicks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0

// [kind] selects which of the captured actions runs when invoked.
class MediaActionLambda : Function0<Unit> {
    /**
     * Seven constructors hard-code their kind (9, 7, 8, 0, 2, 5 and 6). The six-argument
     * constructor takes kind from its caller and lays its slots out the way branches 1, 3 and 4
     * read them.
     */
    val kind: Int
    /**
     * The slots are untyped and their meaning shifts with kind. For example, owner is a
     * CoroutineScope for kinds 7 and 8 but a CallManager for kind 0.
     */
    val owner: Any?
    val subject: Any?
    val state: Any?
    val resultState: Any?
    val payload: Any?

    constructor(item: g1.e_2, coroutineScope: CoroutineScope, listState: MutableState<List<Int>>, ordered: MutableState<Boolean>, images: MutableState<List<MediaEntry>>) {
        // Kind 9 has no branch of its own, so it reaches the else branch, which reads exactly this
        // slot layout.
        this.kind = 9
        this.owner = item
        this.subject = coroutineScope
        this.state = listState
        this.resultState = ordered
        this.payload = images
    }

    constructor(scope: CoroutineScope, downloading: MutableState<Boolean>, context: Context, download: AppUpdateDownload, progress: MutableState<Any?>) {
        this.kind = 7
        this.owner = scope
        this.state = downloading
        this.payload = context
        this.subject = download
        this.resultState = progress
    }

    constructor(scope: CoroutineScope, dialogVisible: MutableState<Boolean>, store: MessageStore, selected: MutableState<ChatMessage?>, comments: MutableState<Any?>) {
        this.kind = 8
        this.owner = scope
        this.state = dialogVisible
        this.subject = store
        this.resultState = selected
        this.payload = comments
    }

    /**
     * The payload slot holds the target that the matching branch casts: a ChatMessage for kind 1,
     * a Conversation for kind 3 and an Article for kind 4.
     */
    constructor(coroutineScope: CoroutineScope, pending: MutableState<*>, viewModel: ChatApi, target: Any?, copySource: MutableState<*>, kind: Int) {
        this.kind = kind
        this.owner = coroutineScope
        this.state = pending
        this.subject = viewModel
        this.payload = target
        this.resultState = copySource
    }

    constructor(callState: MutableState<CallState>, callManager: CallManager, navigator: Navigator, context: Context, videoMode: MutableState<Boolean>) {
        this.kind = 0
        this.state = callState
        this.owner = callManager
        this.subject = navigator
        this.payload = context
        this.resultState = videoMode
    }

    constructor(selected: MutableState<Boolean>, callInfo: MutableState<Any?>, target: MutableState<Any?>, items: MutableState<List<Any>>, loading: MutableState<Boolean>) {
        this.kind = 2
        this.state = selected
        this.resultState = callInfo
        this.owner = target
        this.subject = items
        this.payload = loading
    }

    constructor(text: GroupSpacePost, remaining: MutableState<GroupSpacePost?>, previewText: MutableState<GroupSpacePost?>, canComment: MutableState<Any?>, showMenu: MutableState<Any?>) {
        this.kind = 5
        this.owner = text
        this.state = remaining
        this.resultState = previewText
        this.subject = canComment
        this.payload = showMenu
    }

    constructor(user: SessionOwner?, scope: CoroutineScope, manager: SessionManager, context: Context, viewModel: ChatApi) {
        this.kind = 6
        this.state = user
        this.resultState = scope
        this.owner = manager
        this.payload = context
        this.subject = viewModel
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (this.kind) {
            0 -> {
                val callState = this.state as State<CallState>
                val callManager = this.owner as CallManager
                val navigator = this.subject as Navigator
                val context = this.payload as Context
                val videoMode = this.resultState as MutableState<Boolean>
                // Only an IncomingState is kept; any other state gives null, and null?.callType ==
                // "video" is false, so the video flag passed on is false.
                val value = callState.value
                val incoming = if (value is IncomingState) value else null
                ForwardSender.requestCallPermissions(
                    navigator,
                    context,
                    videoMode,
                    incoming?.callType == "video",
                    CallManagerAction(callManager, 3)
                )
            }
            1 -> {
                val scope2 = this.owner as CoroutineScope
                val j2 = this.state as MutableState<ChatMessage?>
                val conversationsViewModel = this.subject as ChatApi
                val message = this.payload as ChatMessage
                val copySource2 = this.resultState as MutableState<Any?>
                // The selection is cleared before the coroutine is launched, so it stays reset
                // whatever that coroutine later does.
                j2.value = null
                scope2.launch(block = ChatActionCoroutine(conversationsViewModel, message, copySource2, null, 2))
            }
            2 -> {
                val j4 = this.state as MutableState<Boolean>
                val copySource4 = this.resultState as MutableState<Any?>
                val isFinishMode4 = this.owner as MutableState<Any?>
                val items = this.subject as MutableState<List<Any>>
                val loading = this.payload as MutableState<Boolean>
                // Clears the selection, both nullable states and the list, then sets loading. All
                // of this happens synchronously, with no coroutine.
                ForwardSender.setSelected(j4, false)
                copySource4.value = null
                isFinishMode4.value = null
                items.value = emptyList()
                ForwardSender.setLoading(loading, true)
            }
            3 -> {
                val scope4 = this.owner as CoroutineScope
                val j3 = this.state as MutableState<Boolean>
                val conversationsViewModel3 = this.subject as ChatApi
                val conversation = this.payload as Conversation
                val copySource3 = this.resultState as MutableState<Any?>
                // The flag is lowered before launch, so it is false even while the coroutine is
                // still running.
                j3.value = false
                scope4.launch(block = ChatActionCoroutine(conversationsViewModel3, conversation, copySource3, null, 3))
            }
            4 -> {
                val scope3 = this.owner as CoroutineScope
                val j5 = this.state as MutableState<Any?>
                val conversationsViewModel2 = this.subject as ChatApi
                val article = this.payload as Article
                val copySource5 = this.resultState as MutableState<Any?>
                // Unlike kinds 1 and 3, no state is changed here first; the state slot is handed
                // to the coroutine itself.
                scope3.launch(block = CallActionCoroutine(j5, conversationsViewModel2, article, copySource5, null, 4))
            }
            5 -> {
                val post = this.owner as GroupSpacePost
                val j6 = this.state as MutableState<GroupSpacePost?>
                val previewText = this.resultState as MutableState<GroupSpacePost?>
                val copySource6 = this.subject as MutableState<Any?>
                val isFinishMode6 = this.payload as MutableState<Any?>
                // Clears the first state, then seeds the other three from the post: the post
                // itself, its content, and its visibility mapped through
                // GroupCommentSetting.toVisibilityKey.
                j6.value = null
                previewText.value = post
                copySource6.value = post.content
                isFinishMode6.value = GroupCommentSetting.toVisibilityKey(post.visibility)
            }
            6 -> {
                val user = this.state as SessionOwner?
                val scope5 = this.resultState as CoroutineScope
                val context4 = this.owner as SessionManager
                val context5 = this.payload as Context
                val viewModel4 = this.subject as ChatApi
                // With a null session owner nothing is launched and the action does nothing.
                if (user != null) {
                    scope5.launch(block = BootstrapTask(context4, user, context5, viewModel4, null, 0))
                }
            }
            7 -> {
                val scope6 = this.owner as CoroutineScope
                val j7 = this.state as MutableState<Boolean>
                val activity = this.payload as Context
                val callManager2 = this.subject as AppUpdateDownload
                val copySource7 = this.resultState as MutableState<Any?>
                // Set to true before launch. The same state is also passed into the coroutine
                // together with the progress state.
                j7.value = true
                scope6.launch(block = CallActionCoroutine(activity, callManager2, copySource7, j7, null, 8))
            }
            8 -> {
                val scope7 = this.owner as CoroutineScope
                val j8 = this.state as MutableState<Boolean>
                val viewModel6 = this.subject as MessageStore
                val copySource8 = this.resultState as MutableState<Any?>
                val chatInfo = this.payload as MutableState<Any?>
                // Lowered synchronously before launching, as in kind 3.
                j8.value = false
                scope7.launch(block = ChatActionCoroutine(viewModel6, copySource8, chatInfo, null))
            }
            else -> {
                // Handles kind 9 and any other value not listed above, and expects the slot layout
                // written by the first constructor.
                val item: g1.f0_2 = this.owner as g1.e_2
                val coroutineScope3 = this.subject as CoroutineScope
                val listState3 = this.state as MutableState<List<Int>>
                val ordered2 = this.resultState as MutableState<Boolean>
                val images2 = this.payload as State<List<MediaEntry>>
                val current = listState3.value
                val idx = rd.l_2.v(item.j(), current) as Int?
                ordered2.value = !ordered2.value
                val validIds: Iterable<MediaEntry> = images2.value
                // Capacity is the collection size when it is known, else 10. Each MediaEntry adds
                // its id in iteration order.
                val ids = ArrayList<Int>(if (validIds is Collection<*>) validIds.size else 10)
                for (entry in validIds) {
                    ids.add(entry.id)
                }
                // Example: ids [5, 7, 9] returned as [9, 5, 7] with idx 5 gives page 1. If idx is
                // null or missing from the result, indexOf returns -1 and page falls back to 0.
                listState3.value = ShuffledPicks.shuffleRetained(ids, ordered2.value, null, idx, 12)
                val startIdx = listState3.value
                val actualIndex = startIdx.indexOf(idx)
                val page = if (actualIndex < 0) 0 else actualIndex
                coroutineScope3.launch(block = e1.t_2(item, page, listState3, null, 1))
            }
        }
    }
}
