/*
 * Loads pages of a group's space feed into Compose state, creates a direct or temporary
 * conversation with a user, and merges several flows by their latest values. The class is itself a
 * suspend function of a scope: the secondary constructor captures every page argument in pageLoad,
 * so invoking the object with a scope runs one page load. The primary constructor leaves pageLoad
 * null, and then that invocation does nothing. A page load merges fetched items into the held
 * response and moves the cursor to the page's smallest id. It clears loadingState on every outcome
 * except cancellation.
 */
package app.group

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import lorvenix.core.Conversation
import lorvenix.core.DirectConversationRequest
import lorvenix.core.GroupSpaceResponse
import lorvenix.core.MainApi
import lorvenix.core.PublicProfileUser
import lorvenix.core.TempConversationRequest
import app.profile2.setMenuOpen
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Page size sent with each fetch; a page shorter than this also means there are no further pages.
 */
private const val GROUP_SPACE_PAGE_SIZE = 30

/** 群空间动态的分页加载、会话创建以及多个 Flow 的合并。 */
class SessionLoadCoroutine(
    private val sessionApi: MainApi
) : suspend (CoroutineScope) -> Unit {
    /**
     * Only the secondary constructor sets this; when it is null, invoke(scope) returns without
     * doing anything.
     */
    private var pageLoad: (suspend () -> Unit)? = null

    /** The form LaunchIfReady (kind 2) launches: the page of group [groupId]'s space after [beforeId]. */
    constructor(
        groupId: Int,
        beforeId: Int,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
        stateHolder: MutableState<GroupSpaceResponse?>,
        hasMoreState: MutableState<Boolean>,
        errorState: MutableState<String?>,
        loadingState: MutableState<Boolean>,
        cursorState: MutableIntState,
        api: MainApi,
    ) : this(api) {
        // The arguments are reordered to match the operator's parameter list, where cursorState
        // comes before hasMoreState.
        pageLoad = { invoke(groupId, beforeId, stateHolder, cursorState, hasMoreState, errorState, loadingState) }
    }

    /**
     * The scope argument is not used; only the captured page load runs.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        pageLoad?.invoke()
    }

    suspend operator fun invoke(
        groupId: Int,
        beforeId: Int,
        stateHolder: MutableState<GroupSpaceResponse?>,
        cursorState: MutableIntState,
        hasMoreState: MutableState<Boolean>,
        errorState: MutableState<String?>,
        loadingState: MutableState<Boolean>
    ) {
        // runCatching also catches CancellationException, which is rethrown further down rather
        // than shown as an error.
        val loadResult = runCatching {
            sessionApi.fetchGroupspace(groupId, beforeId, GROUP_SPACE_PAGE_SIZE)
        }

        loadResult.getOrNull()?.let { response ->
            if (response.ok) {

                val newItems = response.items
                // Held items come first, and distinctBy keeps the first copy of each id: held ids
                // [50, 40] plus new [40, 30, 20] give [50, 40, 30, 20].
                val merged = (stateHolder.value?.items.orEmpty() + newItems)
                    .distinctBy { it.id }
                // 本页最小的动态 id 作为下一页的游标
                val nextCursor = newItems.minOfOrNull { it.id } ?: 0

                // An existing response keeps its other fields and only its items, data and cursor
                // are replaced; on the first load the fetched response is used as the base.
                stateHolder.value = stateHolder.value?.copy(
                    items = merged,
                    data = emptyList(),
                    beforeId = nextCursor
                    ) ?: response.copy(
                    items = merged,
                    data = emptyList(),
                    beforeId = nextCursor
                    )

                cursorState.intValue = nextCursor
                // With beforeId 100, a full page of 30 whose smallest id is 61 gives true; a
                // 12-item page, a cursor of 0, or a cursor not below beforeId gives false.
                hasMoreState.value =
                    newItems.size >= GROUP_SPACE_PAGE_SIZE && nextCursor > 0 && nextCursor < beforeId
            } else {
                // A rejected response only sets the error; the held items, cursor and hasMore are
                // left unchanged.
                errorState.value = response.message ?: "群空间动态加载失败"
            }
        }

        loadResult.exceptionOrNull()?.let {
            if (it is CancellationException) throw it
            errorState.value = it.message ?: "群空间动态加载失败"
        }

        // runCatching absorbs exceptions, so loading is cleared on every path but cancellation.
        loadingState.value = false
    }

    suspend fun createSession(
        peerUserId: Int,
        profile: PublicProfileUser,
        isFriendState: MutableState<Boolean?>,
        errorState: MutableState<String?>,
        creatingState: MutableState<Boolean>,
        callback: (Conversation) -> Unit
    ) {
        setMenuOpen(creatingState, true)
        // A null friendship value counts as not a friend, so it takes the temporary-conversation
        // path.
        val openFriend = isFriendState.value == true

        var session: Conversation? = null

        runCatching {
            if (openFriend) {
                val response = sessionApi.modifyConversation(
                    DirectConversationRequest(peerUserId)
                )
                // A missing or non-positive conversationId leaves session null; onSuccess then
                // reports the generic error instead of calling callback.
                if (response.ok) session = response.conversationId?.takeIf { it > 0 }?.let {
                    Conversation(
                        id = it,
                        conversationType = "direct",
                        peerUserId = peerUserId,
                        peerNickname = profile.displayName(),
                        peerAvatarUrl = profile.avatarUrl
                        )
                }
                else throw IllegalArgumentException(response.message ?: "好友会话创建失败")
            } else {
                val response = sessionApi.createTempConversation(
                    TempConversationRequest(peerUserId)
                )
                // Same as the direct case, but it also carries the temp id and the message limit
                // from the response.
                if (response.ok) session = response.conversationId?.takeIf { it > 0 }?.let {
                    Conversation(
                        id = it,
                        conversationType = "temp",
                        peerUserId = peerUserId,
                        peerNickname = profile.displayName(),
                        peerAvatarUrl = profile.avatarUrl,
                        tempId = response.tempId,
                        tempMaxMessageCount = response.maxMessageCount
                        )
                }
                else throw IllegalArgumentException(response.message ?: "临时会话创建失败")
            }
        }.onSuccess { session?.let(callback) ?: run {
            errorState.value = "暂时无法发起会话"
            } }
            .onFailure {
                // Rethrowing here skips the closing setMenuOpen call, so a cancelled request
                // leaves creatingState as it was set at the start.
                if (it is CancellationException) throw it
                errorState.value = it.message ?: "暂时无法发起会话"
            }

        // Runs after both success and failure, since onFailure rethrows only a cancellation.
        setMenuOpen(creatingState, false)
    }

    /** 合并各 Flow 的最新值；所有 Flow 都至少发出过一次后，每轮收到新值就调用 [transform]。 */
    suspend inline fun <reified T, R> combineLatest(
        flows: Array<out Flow<T>>,
        collector: FlowCollector<R>,
        noinline transform: suspend FlowCollector<R>.(Array<T>) -> Unit
    ): Unit = coroutineScope {
        val size = flows.size
        // With no flows, transform is never called and the collector receives nothing.
        if (size == 0) {
            return@coroutineScope
        }
        // This private sentinel can't equal any emitted value, so a flow that emits null still
        // counts as having produced a value.
        val uninitialized = Any()
        val latestValues = arrayOfNulls<Any?>(size)
        latestValues.fill(uninitialized, 0, size)
        // The buffer holds one value per flow before send suspends.
        val resultChannel = Channel<IndexedValue<Any?>>(size)
        val remainingFlows = AtomicInteger(size)

        for (i in 0 until size) {
            launch {
                flows[i].collect { resultChannel.send(IndexedValue(i, it)) }
                // Only the last collector to finish closes the channel; this makes receiveCatching
                // fail and ends the loop below.
                if (remainingFlows.decrementAndGet() == 0) {
                    resultChannel.close()
                }
            }
        }

        // 记录每个下标最后一次收到值时所在的轮次，同一轮内同一 Flow 的第二个值留到下一轮处理
        val lastReceivedEpoch = ByteArray(size)
        // Counts flows that have not emitted yet; transform waits until this reaches 0.
        var remainingAbsentValues = size
        var currentEpoch: Byte = 0
        while (true) {
            // Rounds start at 1 against a zeroed array. Byte arithmetic wraps, so round numbers
            // repeat every 256 rounds.
            ++currentEpoch
            // Suspends until some flow emits; once the channel is closed, the result is null and
            // the loop ends.
            var element = resultChannel.receiveCatching().getOrNull() ?: break
            while (true) {
                val index = element.index
                val previous = latestValues[index]
                latestValues[index] = element.value
                if (previous === uninitialized) {
                    --remainingAbsentValues
                }
                // The repeated flow's new value has already replaced its old one, so this round
                // ends with that value included.
                if (lastReceivedEpoch[index] == currentEpoch) {
                    break
                }
                lastReceivedEpoch[index] = currentEpoch
                // Drains values that are already buffered without suspending, so a burst of values
                // leads to a single transform call.
                element = resultChannel.tryReceive().getOrNull() ?: break
            }
            if (remainingAbsentValues == 0) {
                // A fresh copy goes to transform each time, so later rounds can't change an array
                // it has already received.
                val results = arrayOfNulls<T>(flows.size)
                @Suppress("UNCHECKED_CAST")
                (latestValues as Array<T?>).copyInto(results)
                @Suppress("UNCHECKED_CAST")
                collector.transform(results as Array<T>)
            }
        }
    }
}
