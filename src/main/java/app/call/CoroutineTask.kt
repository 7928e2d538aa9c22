/*
 * Packs many small coroutine bodies into one suspend lambda of two arguments, and the integer tag
 * set at construction picks which body runs. A caller invokes it with a receiver value and a
 * continuation. invoke then builds a fresh copy through create, which carries over the tag, the
 * captured value and either the stored state or the receiver, and runs invokeSuspend once on that
 * copy. The bodies cover call handling, audio reset, data version checks, Compose state changes,
 * blocking work bridged into coroutines, a network reachability probe, a cache file export, job
 * replacement and privacy updates. None of the bodies suspend, so each finishes within a single
 * invokeSuspend call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(ExperimentalCoroutinesApi::class, DelicateCoroutinesApi::class, InternalCoroutinesApi::class)

package app.call

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.datastore.core.Data
import androidx.datastore.core.State
import androidx.room.coroutines.RawConnectionAccessor
import app.feed.IncomingCall
import app.profile.NetworkNodeProbe
import app.tasks.AudioContent
import app.ui.JobSlot
import lorvenix.core.PrivacyMapper
import lorvenix.core.PrivacySetting
import java.io.File
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The arity 2 passed to SuspendLambda matches the (receiver, continuation) shape of invoke.
 */
class CoroutineTask : SuspendLambda, (Any?, Any?) -> Any? {

    /**
     * Selects the branch that create and invokeSuspend take. Copies made by create keep it, except
     * for unlisted tags, which become 16.
     */
    val tag: Int
    /**
     * Holds the per-tag payload, such as a call id, a block to run, a JobSlot or text to write.
     * invokeSuspend casts it to the type its tag expects, so a mismatch throws ClassCastException.
     */
    val captured: Any?
    var state: Any? = null

    /**
     * Used for tags 8 and 9, whose block receives a raw database connection.
     */
    constructor(tag: Int, block: (Any?) -> Any?, completion: Continuation<Any?>?) : super(2, completion) {
        this.tag = tag
        this.captured = block
    }

    /**
     * Tag 5 runs a suspend block on the interceptor of the receiver scope while blocking the
     * calling thread.
     */
    constructor(block: suspend CoroutineScope.() -> Any?, completion: Continuation<Any?>?) : super(2, completion) {
        this.tag = 5
        this.captured = block
    }

    constructor(state: Any?, captured: Any?, completion: Continuation<Any?>?, tag: Int) : super(2, completion) {
        this.tag = tag
        this.state = state
        this.captured = captured
    }

    constructor(captured: Any?, completion: Continuation<Any?>?, tag: Int) : super(2, completion) {
        this.tag = tag
        this.captured = captured
    }

    /**
     * Tag 6 keeps the display name as captured and the host as state, so create can rebuild the
     * pair without using the receiver.
     */
    constructor(name: String, host: String, completion: Continuation<Any?>?) : super(2, completion) {
        this.tag = 6
        this.captured = name
        this.state = host
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        val task = create(value, completion as Continuation<*>) as CoroutineTask
        // Some tasks only run for their side effects; their caller always receives Unit.
        return when (tag) {
            3, 5, 6, 8, 9, 10, 11, 13 -> task.invokeSuspend(Result.success(Unit))
            else -> {
                // The result is dropped here, so every remaining tag returns Unit to its caller.
                task.invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    /**
     * The copy keeps the tag. Tags 3, 5, 8, 9, 11 and 13 take their state from the first
     * invoke argument; the others keep the state given at construction.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        // Any tag not listed, including 12, 14 and 15, is rebuilt as tag 16, which invokeSuspend
        // handles in its final branch.
        return when (tag) {
            0 -> CoroutineTask(state, captured, continuation, 0)
            1 -> CoroutineTask(state, captured, continuation, 1)
            2 -> CoroutineTask(state, captured, continuation, 2)
            3 -> CoroutineTask(captured, continuation, 3).also { it.state = value }
            4 -> CoroutineTask(state, captured, continuation, 4)
            5 -> CoroutineTask(captured as suspend CoroutineScope.() -> Any?, continuation).also { it.state = value }
            6 -> CoroutineTask(captured as String, state as String, continuation)
            7 -> CoroutineTask(state, captured, continuation, 7)
            8 -> CoroutineTask(8, captured as (Any?) -> Any?, continuation).also { it.state = value }
            9 -> CoroutineTask(9, captured as (Any?) -> Any?, continuation).also { it.state = value }
            10 -> CoroutineTask(state, captured, continuation, 10)
            11 -> CoroutineTask(captured, continuation, 11).also { it.state = value }
            13 -> CoroutineTask(captured, continuation, 13).also { it.state = value }
            else -> CoroutineTask(state, captured, continuation, 16)
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failure passed in on resumption. Since the bodies never suspend, this matters
        // only if a caller resumes with a failure.
        result.getOrThrow()
        return when (tag) {
            0 -> {
                val session = state as CallSession
                // Only the session whose id matches the captured id is disconnected.
                if (session.callId == captured as String) {
                    session.disconnectListener.onDisconnect()
                }
                Unit
            }
            1 -> {
                // Nothing is placed if either the incoming call or the manager is null.
                val i = state as IncomingCall?
                if (i != null) {
                    val j = captured as CallManager?
                    if (j != null) {
                        j.placeCall(i.actorId, i.type, i.roomId)
                    }
                }
                Unit
            }
            2 -> {
                val a = captured as AudioContent
                // Rewinds to the start, then empties the set held in state.
                a.seekTo(0L)
                (state as MutableSet<String?>).clear()
                Unit
            }
            3 -> {
                val current = state as State<*>
                // Yields a Boolean instead of Unit. It is true only when the current state is Data
                // and its version is at most the captured state's version, so versions 4 against 5
                // give true and 6 against 5 give false.
                current is Data<*> && current.version <= (captured as State<*>).version
            }
            4 -> {
                // Sets the flag only when the counter equals exactly 2, and never resets it to
                // false.
                if ((state as MutableIntState).intValue == 2) {
                    (captured as MutableState<Boolean>).value = true
                }
                Unit
            }
            5 -> {
                // The receiver scope must carry a ContinuationInterceptor, or the !! throws
                // NullPointerException.
                val interceptor = (state as CoroutineScope).coroutineContext[ContinuationInterceptor]!!
                val block = captured as suspend CoroutineScope.() -> Any?
                val deferred = CompletableDeferred<Any?>()
                // UNDISPATCHED starts the block on the current thread until its first suspension.
                // GlobalScope keeps it outside the receiver's job, so cancelling that job does not
                // cancel the block.
                GlobalScope.launch(interceptor, CoroutineStart.UNDISPATCHED) {
                    try {
                        deferred.complete(block())
                    } catch (e: Throwable) {
                        // Any exception, including cancellation, is moved into the deferred so
                        // that await below rethrows it on this thread.
                        deferred.completeExceptionally(e)
                    }
                }
                // Keep blocking until the result arrives, even if this thread gets interrupted.
                while (!deferred.isCompleted) {
                    try {
                        // runBlocking on the same interceptor waits for the deferred. An interrupt
                        // while waiting is swallowed and the wait starts again.
                        return runBlocking(interceptor) { deferred.await() }
                    } catch (e: InterruptedException) {
                        continue
                    }
                }
                // Reached when the deferred is already complete at the loop check, for example
                // when the block finished without suspending.
                deferred.getCompleted()
            }
            6 -> {
                val name = captured as String
                val host = state as String
                val startedAt = System.nanoTime()
                val probe = runCatching {
                    // Opens a TCP connection to port 443 with a 2500 ms connect timeout and closes
                    // it at once; nothing is sent.
                    Socket().use { socket -> socket.connect(InetSocketAddress(host, 443), 2500) }
                    // Latency is whole milliseconds rounded down and at least 1: 0.4 ms gives 0
                    // and then 1, while 37.9 ms gives 37.
                    NetworkNodeProbe(
                        name,
                        host,
                        ((System.nanoTime() - startedAt) / 1000000L).coerceAtLeast(1L),
                        true,
                        null,
                    )
                }
                val error = probe.exceptionOrNull()
                if (error != null) {
                    // A failed probe has no latency, is marked unreachable and carries the
                    // exception message, or a fixed fallback text when that message is null.
                    NetworkNodeProbe(name, host, null, false, error.message ?: "\u8fde\u63a5\u5931\u8d25")
                } else {
                    probe.getOrThrow()
                }
            }
            7 -> {
                // Requests the camera permission only while the captured flag is false.
                if (!(captured as MutableState<Boolean>).value) {
                    (state as ActivityResultLauncher<String>).launch("android.permission.CAMERA")
                }
                Unit
            }
            8 -> {
                // Tags 8 and 9 run the same way: the block gets the raw connection, and its return
                // value becomes the task's result.
                val connection = (state as RawConnectionAccessor).rawConnection
                (captured as (Any?) -> Any?).invoke(connection)
            }
            9 -> {
                val connection = (state as RawConnectionAccessor).rawConnection
                (captured as (Any?) -> Any?).invoke(connection)
            }
            10 -> {
                val dir = File((state as Context).cacheDir, "account-exports")
                // The result of mkdirs is ignored. If the folder cannot be made, writeText fails
                // with an IOException.
                dir.mkdirs()
                // The millisecond timestamp keeps names distinct across calls made in different
                // milliseconds, and writeText replaces any file with the same name.
                val file = File(dir, "lorvenix-account-export-" + System.currentTimeMillis() + ".json")
                file.writeText(captured as String)
                file
            }
            11 -> {
                val scope = state as CoroutineScope
                val slot = captured as JobSlot
                // Takes the old job out of the slot before launching, so only the new job waits on
                // it.
                val previous = slot.activeJob.getAndSet(null) as Job?
                val ref = slot.activeJob
                // The new job cancels the previous one and waits for it, then clears the slot only
                // if the slot still holds the new job itself.
                val job = scope.launch {
                    previous?.cancelAndJoin()
                    slot.activeJob.compareAndSet(coroutineContext.job, null)
                }
                while (true) {
                    // Returns true if this call installed the new job, or false if another job
                    // filled the slot first. The new job is launched in either case.
                    if (ref.compareAndSet(null, job)) {
                        return true
                    }
                    if (ref.get() != null) {
                        return false
                    }
                }
            }
            13 -> {
                val context = (state as CoroutineScope).coroutineContext
                val block = captured as () -> Any?
                try {
                    val thread = Thread.currentThread()
                    // Interrupt the blocking call when the surrounding job is cancelled.
                    val handle = context.job.invokeOnCompletion(onCancelling = true, invokeImmediately = true) {
                        thread.interrupt()
                    }
                    try {
                        block()
                    } finally {
                        handle.dispose()
                        // Clears any interrupt flag left by the handler so it does not leak into
                        // later work on this thread.
                        Thread.interrupted()
                    }
                } catch (e: InterruptedException) {
                    // Turns the interrupt into a coroutine cancellation and keeps the original
                    // exception as the cause.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation")
                        .initCause(e)
                }
            }
            else -> {
                (state as PrivacyMapper).update(captured as PrivacySetting)
                Unit
            }
        }
    }
}
