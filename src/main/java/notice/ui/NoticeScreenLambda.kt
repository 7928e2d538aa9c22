/*
 * Packs three callbacks into one class whose behavior depends on kind. Each constructor stores its
 * arguments in the same shared fields, and invoke casts them back to their real types. Kind 0
 * receives a LazyListScope and adds one item per element of the list held in the first state,
 * keyed through KeyMapper and rendered by VideoListContent. Kind 1 receives a Draft, raises the
 * pending flag and launches ActionContinuation with it. Kind 2 registers a PlayerLifecycleObserver
 * on the owner and returns a CleanupAction built from the owner and that observer.
 */
package notice.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import app.chat.ActionContinuation
import app.chat.CleanupAction
import app.data.Draft
import lorvenix.core.MainApi
import app.feed.ItemRenderer
import app.feed.KeyMapper
import app.feed.VideoListContent
import app.video.PlayerLifecycleObserver
import app.video.PlayerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared callback: [kind] 0 fills a lazy list, 1 submits a draft, 2 binds a player to a lifecycle.
 */
class NoticeScreenLambda : Function1<Any?, Any> {
    /**
     * Selects the invoke branch. Only 0 and 1 are matched explicitly, so any other value takes the
     * player path.
     */
    val kind: Int
    val holder: Any
    val scope: Any
    val target: Any
    val state: MutableState<*>
    val extra: Any
    val secondState: MutableState<*>

    /**
     * Which field each argument lands in differs per constructor, and invoke's casts must match
     * this mapping. For example, holder is the LifecycleOwner here but the error state for kind 1.
     */
    constructor(
        owner: LifecycleOwner,
        playerState: PlayerState,
        player: ExoPlayer,
        configState: MutableState<*>,
        flags: BooleanArray,
        playingState: MutableState<*>
    ) {
        kind = 2
        holder = owner
        scope = playerState
        target = player
        state = configState
        extra = flags
        secondState = playingState
    }

    constructor(
        launchScope: CoroutineScope,
        pendingState: MutableState<*>,
        resultState: MutableState<*>,
        api: MainApi,
        errorState: MutableState<*>,
        visibleState: MutableState<*>
    ) {
        kind = 1
        scope = launchScope
        state = pendingState
        target = api
        secondState = resultState
        holder = errorState
        extra = visibleState
    }

    constructor(
        itemsState: MutableState<*>,
        launchScope: CoroutineScope,
        api: MainApi,
        selectedState: MutableState<*>,
        counter: androidx.compose.runtime.MutableIntState,
        expandedState: MutableState<*>
    ) {
        kind = 0
        state = itemsState
        scope = launchScope
        target = api
        secondState = selectedState
        extra = counter
        holder = expandedState
    }

    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val lazyCoroutineScope = this.scope as CoroutineScope
                val lazySvc = this.target as MainApi
                val lazyCounter = this.extra as androidx.compose.runtime.MutableIntState
                val lazyScope = this.holder as MutableState<*>
                // The list is read from the state once per invoke, so the item count, the key
                // mapper, the content-type lookup and the item content all use the same list
                // object.
                val lazyVideoItems = this.state.value as List<*>
                val keySelector = ItemRenderer(8)
                (arg as LazyListScope).items(
                    count = lazyVideoItems.size,
                    key = KeyMapper(8, keySelector, lazyVideoItems),
                    contentType = IndexedItemAccessor(0, lazyVideoItems),
                    itemContent = composableLambdaInstance(
                        -632812321,
                        true,
                        VideoListContent(
                            lazyVideoItems,
                            lazyCoroutineScope,
                            lazySvc,
                            this.secondState,
                            lazyCounter,
                            lazyScope
                        )
                    )
                )
                return Unit
            }
            1 -> {
                val launchScope = this.scope as CoroutineScope
                val api = this.target as MainApi
                val errorState = this.holder as MutableState<*>
                val visibleState = this.extra as MutableState<*>
                val draft = arg as Draft
                @Suppress("UNCHECKED_CAST")
                val pendingState = this.state as MutableState<Boolean>
                // Set synchronously before the launch, so the pending flag is already true when
                // this callback returns, before the submission coroutine runs.
                pendingState.value = true
                launchScope.launch(
                    block = ActionContinuation(
                        api, draft, this.secondState, errorState, visibleState, pendingState, null, 7
                    )
                )
                return Unit
            }
            else -> {
                val owner = this.holder as LifecycleOwner
                val playerState = this.scope as PlayerState
                val player = this.target as ExoPlayer
                val flags = this.extra as BooleanArray
                val observer = PlayerLifecycleObserver(playerState, player, this.state, flags, this.secondState)
                owner.lifecycle.addObserver(observer)
                // This is the only branch returning something other than Unit: a CleanupAction
                // carrying the owner and the observer just added.
                return CleanupAction(11, owner, observer)
            }
        }
    }
}
