/*
 * Runs one of several suspend tasks chosen by caseId, using five untyped argument slots. Case 6
 * runs a Recomposer while following an animation-scale flow. Case 10 turns a network response into
 * a fetch result, case 11 drains a channel, and case 12 runs a block under a mutator mutex. Any
 * other id, including 13, installs a tap-gesture detector. The secondary constructors fix caseId
 * and place their arguments in the slots their case reads; case 6 has no secondary constructor and
 * needs the primary one. The receiver is a CoroutineScope in every case except 10, where it is the
 * response.
 */
package app.comments

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.lifecycle.LifecycleOwner
import lorvenix.core.Article
import lorvenix.core.ArticleActionRequest
import lorvenix.core.ContentShareRequest
import lorvenix.core.Conversation
import lorvenix.core.FriendActionRequest
import lorvenix.core.FriendUser
import lorvenix.core.MainApi
import api.Moment
import lorvenix.core.MomentActionRequest
import api.NativeOAuthRequest
import lorvenix.core.NativeOAuthResponse
import lorvenix.core.SiteAnnouncement
import lorvenix.core.SiteAnnouncementActionRequest
import lorvenix.core.TempConversationRequest
import api.UpdateDownload
import lorvenix.core.UpdateManager
import lorvenix.core.VideoActionRequest
import lorvenix.core.VideoItem
import h3.i3
import h3.k3
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import util.StateHelpers

/**
 * Suspend actions selected by [caseId]; each action reads the values it captured from the argument fields.
 */
/**
 * The library lambdas that R8 merged into [ActionContinuation] (cases 6 and 10 to 13): the
 * recomposer's animation-scale follower, the image fetcher's network read, a channel drain, a
 * mutator-mutex mutation and a tap-gesture detector, under minified library names.
 */
class LibraryTaskContinuation(
    private var firstArg: Any?,
    private var secondArg: Any?,
    private var thirdArg: Any?,
    private val fourthArg: Any?,
    private val fifthArg: Any?,
    private val caseId: Int,
) {
    /**
     * Arguments fill firstArg to fifthArg in order, which is the order the gesture branch reads
     * them.
     */
    constructor(
        pointerScope: a3.b0_2,
        onPress: Function3<*, *, *, *>,
        onDoubleTap: Function1<*, *>,
        onLongPress: Function1<*, *>,
        onTap: Function1<*, *>,
    ) : this(pointerScope, onPress, onDoubleTap, onLongPress, onTap, 13)

    /**
     * firstArg stays null; snapshotRef, fetcher, cacheResponseRef and request go to slots two to
     * five.
     */
    constructor(
        snapshotRef: Ref.ObjectRef<Any?>,
        fetcher: t9.o_2,
        cacheResponseRef: Ref.ObjectRef<Any?>,
        request: t9.q_2,
    ) : this(null, snapshotRef, fetcher, cacheResponseRef, request, 10)

    /**
     * The slot order differs from the parameter order: channel goes second, the two states third
     * and fourth, and target fifth, as case 11 reads them.
     */
    constructor(
        channel: Channel<Any?>,
        target: v0.b_2,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
    ) : this(null, channel, firstState, secondState, target, 11)

    /**
     * Only slots four and five are used: the mutex and the block.
     */
    constructor(
        mutatorMutex: v0.j0_2,
        block: suspend () -> Any?,
    ) : this(null, null, null, mutatorMutex, block, 12)

    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(receiver: Any?): Any? {
        // An unlisted caseId falls into else and is run as the gesture case, so its slots must
        // hold gesture arguments or the casts throw.
        return when (caseId) {
            6 -> {
                val scope = receiver as CoroutineScope
                val observer = fourthArg as i3
                val lifecycleOwner = thirdArg as LifecycleOwner
                // The job is declared outside try so the finally block can cancel it.
                var durationScaleJob: Job? = null
                try {
                    // A null element skips the scale following, but the recomposer still runs.
                    val durationScale = (firstArg as Ref.ObjectRef<*>).element as h3.d2_2?
                    if (durationScale != null) {
                        // Follow the system animation scale while the recomposer runs
                        val scaleFlow = k3.a((fifthArg as View).context.applicationContext)
                        // The flow's current value is applied once before collecting.
                        durationScale.P.h((scaleFlow.value as Number).toFloat())
                        durationScaleJob = scope.launch {
                            scaleFlow.collect { scale -> durationScale.P.h((scale as Number).toFloat()) }
                        }
                    }
                    (secondArg as Recomposer).runRecomposeAndApplyChanges()
                } finally {
                    durationScaleJob?.cancel()
                    lifecycleOwner.lifecycle.removeObserver(observer)
                }
                Unit
            }

            10 -> {
                val response = receiver as t9.r_2
                val cacheResponseRef = fourthArg as Ref.ObjectRef<Any?>
                val snapshotRef = secondArg as Ref.ObjectRef<Any?>
                val fetcher = thirdArg as t9.o_2
                val networkSource = m9.g_2.NETWORK
                // The snapshot is replaced by what t9.o_2.c makes from the old snapshot, the
                // cached response and the new response.
                snapshotRef.element = t9.o_2.c(
                    fetcher,
                    snapshotRef.element as n9.h_2?,
                    cacheResponseRef.element as t9.r_2?,
                    response,
                )
                val snapshot = snapshotRef.element
                if (snapshot != null) {
                    // The response was written to the disk cache; serve it from there
                    cacheResponseRef.element = fetcher.i(snapshot as n9.h_2)
                    val source = fetcher.h(snapshotRef.element as n9.h_2)
                    // The content type comes from the cached response just stored.
                    val contentType = (cacheResponseRef.element as t9.r_2?)?.d?.a()
                    return o9.i(source, t9.o_2.f(fetcher.a, contentType), networkSource)
                }
                // A response without a body fails with IllegalStateException("body == null").
                val body = response.e ?: throw IllegalStateException("body == null")
                val buffer = y2.c_2.c(body) as yf.i
                // Only a positive buffer.Q builds a result; otherwise the case returns null.
                if (buffer.Q > 0L) {
                    val source = m9.r_2(buffer, fetcher.e(), null)
                    o9.i(source, t9.o_2.f(fetcher.a, response.d.a()), networkSource)
                } else {
                    null
                }
            }

            11 -> {
                val scope = receiver as CoroutineScope
                val channel = secondArg as Channel<Any?>
                // Iterating a channel suspends between items and ends only when the channel is
                // closed, so this case runs until close or cancellation.
                for (item in channel) {
                    // Skip ahead to the newest queued value, if any
                    val latest = channel.tryReceive().getOrNull() ?: item
                    // Each value starts its own child coroutine; launching a new one does not
                    // cancel earlier ones.
                    scope.launch(
                        block = bd.f1_2(
                            latest,
                            fifthArg as v0.b_2,
                            thirdArg as MutableState<*>,
                            fourthArg as MutableState<*>,
                            null,
                        ),
                    )
                }
                Unit
            }

            12 -> {
                val scope = receiver as CoroutineScope
                val mutatorMutex = fourthArg as v0.j0_2
                // The new mutator is bound to the caller's Job; the !! throws if the scope has no
                // Job.
                val mutator = v0.i0_2(scope.coroutineContext[Job]!!)
                val currentMutator = mutatorMutex.a
                // Install the new mutator, interrupting the one that was running
                while (true) {
                    val previous = currentMutator.get() as v0.i0_2?
                    if (previous != null) {
                        val priority = v0.h0_2.Default
                        if (priority.compareTo(priority) < 0) {
                            throw CancellationException("Current mutation had a higher priority")
                        }
                    }
                    var swapped = false
                    // compareAndSet is retried while the slot still holds previous; if another
                    // coroutine replaced it, the outer loop rereads and tries again.
                    do {
                        if (currentMutator.compareAndSet(previous, mutator)) {
                            swapped = true
                            break
                        }
                    } while (currentMutator.get() === previous)
                    if (swapped) {
                        // Only after winning the swap is the displaced mutator cancelled with
                        // "Mutation interrupted".
                        previous?.a?.cancel(a3.a0_2("Mutation interrupted", 2))
                        break
                    }
                }
                val block = fifthArg as suspend () -> Any?
                mutatorMutex.b.withLock {
                    try {
                        block()
                    } finally {
                        // The slot is cleared only while it still holds this mutator; a newer
                        // mutator that took over is left in place.
                        while (!currentMutator.compareAndSet(mutator, null) && currentMutator.get() === mutator) {
                        }
                    }
                }
            }

            else -> {
                val scope = receiver as CoroutineScope
                val pointerScope = firstArg as a3.b0_2
                val pressScope = y0.t0_2(pointerScope)
                val gesture = y0.u1_2(
                    scope,
                    secondArg as Function3<*, *, *, *>,
                    thirdArg as Function1<*, *>,
                    fourthArg as Function1<*, *>,
                    fifthArg as Function1<*, *>,
                    pressScope,
                    null,
                )
                // The detector is built with the scope, the four callbacks in constructor order
                // and a press scope, then installed on the pointer scope.
                y0.g1_2.b(pointerScope, gesture)
                Unit
            }
        }
    }
}
