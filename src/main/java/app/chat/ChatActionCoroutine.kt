/*
 * Bundles twenty suspend actions into one suspend function object: a constructor stores up to four
 * untyped arguments and a case index, and invoke routes to the matching runTask method, which
 * casts the slots back to the types it expects. The actions include chat API calls that report
 * failures through a Compose string state, location and scroll capture callbacks bridged into
 * coroutines, reference-counted table invalidation observation, sharing-strategy collection of a
 * float flow, and frame-driven animation loops. Each secondary constructor chooses which slot
 * holds which object, so its slot order must match the casts in the case it selects.
 */
package app.chat

import android.content.Context
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import android.util.Log
import android.view.ScrollCaptureSession
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.monotonicFrameClock
import androidx.concurrent.futures.await
import androidx.core.telecom.internal.AddCallResult
import blocks.ScopedTask
import callbacks.ForegroundTask
import app.comments.LocationConsumer
import capture.ScrollCaptureHandler
import lorvenix.core.ActionResponse
import chat.ActiveCallSignal
import lorvenix.core.ApiClient
import chat.CallSignal
import lorvenix.core.ChatMessage
import lorvenix.core.Conversation
import lorvenix.core.ConversationActionRequest
import chat.FriendRequest
import lorvenix.core.FriendUser
import lorvenix.core.MainApi
import lorvenix.core.MessageReadRequest
import lorvenix.core.MessageStore
import chat.MessageStoreTask
import chat.NotifyRequest
import chat.PushProvider
import chat.StorageSummary
import com.galnenia.lorvenix.LorveNixApplication
import com.galnenia.lorvenix.feature.push.PushTokenSyncWorker
import coroutineutil.DatabaseDispatch
import coroutineutil.FutureAdapter
import errors.NothingValueException
import flows.BlockFlow
import foreground.ForegroundLog
import foreground.ForegroundSetter
import frames.FrameStep
import geometry.IntBounds
import gestures.GestureConfig
import gestures.GestureState
import graphics.toRect
import handlers.CancelSignalHandler
import handlers.TrackerSyncTask
import invalidation.InvalidationCollector
import invalidation.TableInvalidationTracker
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.NO_VALUE
import kotlinx.coroutines.job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import motion.AnimatedValue
import motion.LoopingTransition
import motion.MotionPredicate
import motion.MotionSpec
import pointer.AnimationPolicy
import pointer.PointerScope
import priority.ScrollPriority
import readers.ScopeReader
import resolvers.ExecutorResolver
import scrolling.ContentScrollNode
import scrolling.ScrollAnimationState
import scrolling.ViewportSpec
import sessions.ActiveSession
import telecom.AddCallException
import telecom.CallRegistrar
import workspec.WorkDefinition
import worker.TaskWorker
import worker.WorkLog

/**
 * The four slots are untyped and mutable, and their meaning depends entirely on caseIndex; a wrong
 * object in a slot surfaces only as a ClassCastException when invoke runs.
 */
class ChatActionCoroutine(
    private var arg1: Any?,
    private var arg2: Any?,
    private var arg3: Any?,
    private var arg4: Any?,
    private val caseIndex: Int
) : suspend (Any?) -> Any? {

    /**
     * Leaves arg1 null, so it suits only cases that never read arg1.
     */
    constructor(arg2: Any?, arg3: Any?, arg4: Any?, caseIndex: Int) :
        this(null, arg2, arg3, arg4, caseIndex)

    /**
     * Stores target in arg1, the spec state in arg2, the listener state in arg3 and the animated
     * value in arg4, matching the reads in runTask16.
     */
    constructor(target: Any?, animated: AnimatedValue, spec: MutableState<*>, listener: MutableState<*>) :
        this(target, spec, listener, animated, 16)

    constructor(state: MutableState<*>, transition: LoopingTransition) :
        this(null, state, null, transition, 17)

    /**
     * The conversation goes to arg4 and the second state to arg3, not in parameter order, which is
     * what runTask0 expects.
     */
    constructor(client: ApiClient, errorState: MutableState<*>, conversation: Conversation, state: MutableState<*>) :
        this(client, errorState, state, conversation, 0)

    constructor(store: MessageStore, summaryState: MutableState<*>, messageState: MutableState<*>) :
        this(store, null, summaryState, messageState, 9)

    /**
     * Used by cases that read the state from arg2, the API from arg3 and their subject from arg4,
     * such as 2, 3 and 6.
     */
    constructor(api: MainApi, target: Any?, state: MutableState<*>, caseIndex: Int) :
        this(null, state, api, target, caseIndex)

    constructor(api: MainApi, conversation: Conversation, callSignal: CallSignal) :
        this(null, api, callSignal, conversation, 1)

    /**
     * The initializer, holder and block fill arg2 to arg4 for the single-session case 8.
     */
    constructor(initializer: (CoroutineScope) -> Any?, holder: AtomicReference<*>, block: suspend (Any?) -> Any?) :
        this(null, initializer, holder, block, 8)

    @Suppress("UNCHECKED_CAST")
    private suspend fun runTask0(): Any? {
        // arg2 and arg3 are both string states, and their order here must follow the constructor
        // that put the error state into arg2.
        refreshConversation(
            this.arg1 as ApiClient,
            this.arg2 as MutableState<String?>,
            this.arg4 as Conversation,
            this.arg3 as MutableState<String?>
        )
        return Unit
    }

    private suspend fun runTask1(): Any? {
        val mainapi = this.arg2 as MainApi
        val conversation = this.arg4 as Conversation
        val callSignal = this.arg3 as CallSignal
        // Failures are ignored.
        runCatching {
            // The cast sits inside runCatching, so a signal that is not an ActiveCallSignal is
            // dropped along with any API failure.
            val eventdata = MessageReadRequest(conversation.id, (callSignal as ActiveCallSignal).user.id)
            mainapi.markRead(eventdata) as ActionResponse
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runTask2(): Any? {
        val mutableState = this.arg2 as MutableState<String?>
        val sVar = this.arg3 as MainApi
        val message = this.arg4 as ChatMessage
        // A thrown failure and a server reply with success false both write to the state; only a
        // cancellation is rethrown so the coroutine still stops.
        runCatching {
            val eVar = NotifyRequest("favorite", message.id, 12)
            sVar.messageAction(eVar) as ActionResponse
        }.onSuccess { response ->
            if (!response.success) {
                // The server message is preferred; the fixed text is used only when the reply
                // carries none.
                mutableState.value = response.message ?: "\u6536\u85cf\u5931\u8d25"
            }
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            mutableState.value = throwable.message ?: "\u6536\u85cf\u5931\u8d25"
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runTask3(): Any? {
        val sdVar = this.arg3 as MainApi
        val conversation = this.arg4 as Conversation
        runCatching {
            // Thrown failures (except cancellation) and an unsuccessful response both reach the error state.
            sdVar.conversationAction(ConversationActionRequest("mark_unread", conversation.id)) as ActionResponse
        }.onSuccess { response ->
            if (!response.success) {
                (this.arg2 as MutableState<String?>).value = response.message ?: "\u64cd\u4f5c\u5931\u8d25"
            }
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            (this.arg2 as MutableState<String?>).value = throwable.message ?: "\u64cd\u4f5c\u5931\u8d25"
        }
        return Unit
    }

    private suspend fun runTask4(): Any? {
        val manager = this.arg2 as LocationManager
        val provider = this.arg3 as String
        val context = this.arg4 as Context
        // The suspension resumes with a Location or null; the platform result is delivered through
        // LocationConsumer, which holds the continuation, on the context's main executor.
        return suspendCancellableCoroutine<Location?> { continuation ->
            val signal = CancellationSignal()
            // The same CancellationSignal is given to the cancellation handler and to the platform
            // request below, linking coroutine cancellation to that request.
            continuation.invokeOnCancellation(CancelSignalHandler(1, signal))
            runCatching {
                manager.getCurrentLocation(provider, signal, context.mainExecutor, LocationConsumer(continuation))
            }.onFailure {
                // A failed request resolves to no location.
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runTask5(receiver: Any?): Any? {
        val tableIds = this.arg3 as IntArray
        val tracker = this.arg2 as TableInvalidationTracker
        val collector = receiver as FlowCollector<Any?>
        val counter = tracker.tableCounter
        // Marks the tables as observed; a table seen for the first time needs a sync.
        var changed = false
        // The counts array is shared with every other observer of the tracker, so both the
        // increment here and the decrement below run under its lock.
        counter.lock.lock()
        try {
            for (tableId in tableIds) {
                // Post-increment compares the old count: a table at 0 becomes 1 and flags a sync,
                // while a second observer moving it from 1 to 2 changes nothing.
                if (counter.counts[tableId]++ == 0L) {
                    counter.needsSync = true
                    changed = true
                }
            }
        } finally {
            counter.lock.unlock()
        }
        if (changed) {
            val context = DatabaseDispatch.contextFor(tracker.database)
            // The sync runs on the database's dispatch context, and only when at least one table
            // gained its first observer.
            withContext(context, TrackerSyncTask(tracker, 4))
        }
        try {
            tracker.invalidationFlow.collect(
                InvalidationCollector(Ref.ObjectRef<Any?>(), collector, this.arg4 as Array<String>, tableIds, 0)
            )
            // Collecting the invalidation flow is not expected to finish normally; if it does,
            // this exception ends the call.
            throw NothingValueException()
        } finally {
            counter.lock.lock()
            try {
                for (tableId in tableIds) {
                    // On exit the old count is compared to 1, so only the last observer leaving a
                    // table flags it for sync; no sync is run here.
                    if (counter.counts[tableId]-- == 1L) {
                        counter.needsSync = true
                    }
                }
            } finally {
                counter.lock.unlock()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runTask6(): Any? {
        val mutableState = this.arg2 as MutableState<String?>
        val mainapi = this.arg3 as MainApi
        val friendUser = this.arg4 as FriendUser
        // The state is set in every outcome except cancellation: fixed text on success, otherwise the server or
        // exception message, or fallback text.
        runCatching {
            // Unlike the favorite and mark-unread cases, a successful reply also writes a message
            // to the state.
            mainapi.sendFriendRequest(FriendRequest(friendUser.id)) as ActionResponse
        }.onSuccess { response ->
            mutableState.value =
                if (response.success) "\u597d\u53cb\u7533\u8bf7\u5df2\u53d1\u9001" else response.message ?: "\u597d\u53cb\u7533\u8bf7\u5931\u8d25"
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            mutableState.value = throwable.message ?: "\u597d\u53cb\u7533\u8bf7\u5931\u8d25"
        }
        return Unit
    }

    private suspend fun runTask7(): Any? {
        val workerClassName = (this.arg2 as WorkDefinition).workerClassName
        val worker = this.arg1 as TaskWorker
        // The worker's ForegroundInfo future is awaited; null means the worker cannot be shown in
        // the foreground, which is treated as an error.
        val foregroundInfo = worker.foregroundInfoAsync().await()
        if (foregroundInfo == null) {
            val message = "Worker was marked important ($workerClassName) but did not provide ForegroundInfo"
            throw IllegalStateException(message)
        }
        WorkLog.get().debug(ForegroundLog.TAG, "Updating notification for $workerClassName")
        val setter = this.arg3 as ForegroundSetter
        val task = ForegroundTask(setter, worker.parameters.id, foregroundInfo, this.arg4 as Context, 3)
        // The foreground update runs on the setter's serial executor, and the returned future is
        // awaited so the caller resumes only after it completes.
        val future = FutureAdapter.getFuture(ExecutorResolver(15, setter.taskExecutor.serialExecutor, task))
        return future.await()
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runTask8(receiver: Any?): Any? {
        val atomicReference = this.arg3 as AtomicReference<ActiveSession?>
        val scope = receiver as CoroutineScope
        // The session pairs the current scope's job with the initializer's result, so cancelling
        // the session later cancels this whole scope.
        val session = ActiveSession(scope.coroutineContext.job, (this.arg2 as (CoroutineScope) -> Any?).invoke(scope))
        // Only one session runs at a time; the previous one is cancelled first.
        atomicReference.getAndSet(session)?.let { it.job.cancelAndJoin() }
        try {
            return (this.arg4 as suspend (Any?) -> Any?).invoke(session.value)
        } finally {
            // compareAndSet clears the holder only if it still points to this session, so a newer
            // session that replaced it is left in place.
            atomicReference.compareAndSet(session, null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runTask9(): Any? {
        val store = this.arg1 as MessageStore
        // The summary below is computed only after sync returns, then the fixed confirmation text
        // is written last.
        store.sync()
        val summaryState = this.arg3 as MutableState<StorageSummary>
        // The summary is produced on the IO dispatcher and assigned back from the caller's
        // context.
        summaryState.value = withContext(Dispatchers.IO, MessageStoreTask(store, 1)) as StorageSummary
        (this.arg4 as MutableState<String?>).value = "\u672c\u673a\u804a\u5929\u7f13\u5b58\u5df2\u6e05\u7406"
        return Unit
    }

    private suspend fun runTask10(): Any? {
        val application = this.arg2 as LorveNixApplication
        val context = (this.arg1 as PushTokenSyncWorker).applicationContext
        // The worker provides only its application context; the session manager and chat
        // repository come from the application object.
        return PushTokenSync.sync(
            context,
            application.container.sessionManager,
            application.chatRepository,
            this.arg3 as String,
            this.arg4 as PushProvider
        )
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runTask11(receiver: Any?): Any? {
        // coroutineScope waits for the gesture task and every child it launches before returning.
        coroutineScope(
            ScopedTask(
                receiver as PointerScope,
                this.arg2 as (Any?) -> Any?,
                this.arg3 as GestureState,
                this.arg4 as GestureConfig,
                13
            )
        )
        // Reaching this line means the scoped gesture task returned, which this case treats as an
        // error.
        throw NothingValueException()
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runTask12(): Any? {
        val rect = this.arg3 as Rect
        // The platform Rect is converted to integer bounds for the handler, and the region it
        // returns is converted back before reaching the consumer.
        val bounds = IntBounds(rect.left, rect.top, rect.right, rect.bottom)
        val captured = (this.arg1 as ScrollCaptureHandler).captureRegion(this.arg2 as ScrollCaptureSession, bounds)
        (this.arg4 as Consumer<Rect>).accept(captured.toRect())
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runTask13(receiver: Any?): Any? {
        val result = this.arg2 as Ref.ObjectRef<Any?>
        val scope = receiver as CoroutineScope
        Log.i(
            CallRegistrar.TAG, "addCall: pausing [" + scope.coroutineContext + "] execution until the CallControl or Connection" +
                    " is ready"
        )
        // Suspends until the call registration completes the deferred; the result is kept in the
        // shared ObjectRef so the caller can read it.
        result.element = (this.arg3 as CompletableDeferred<*>).await()
        if (result.element is AddCallResult.Error) {
            (this.arg4 as CompletableDeferred<Unit>?)?.complete(Unit)
            // Error codes 2 to 6 pass through unchanged and any other code becomes 1; for example,
            // code 7 is thrown as 1.
            val errorCode = when ((result.element as AddCallResult.Error).errorCode) {
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                6 -> 6
                else -> 1
            }
            throw AddCallException(errorCode)
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runTask14(receiver: Any?): Any? {
        val shared = this.arg3 as MutableStateFlow<Float>
        // Called once per distinct command from runTask15; because that caller uses collectLatest,
        // a new command cancels a START still collecting, which is why STOP needs no work here.
        when (receiver as SharingCommand) {
            SharingCommand.START -> (this.arg2 as Flow<Float>).collect(shared)
            SharingCommand.STOP -> {}
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                val initialValue = this.arg4 as Float
                // The initial value is compared by identity with the NO_VALUE marker: the marker
                // resets the replay cache, any real float is emitted instead.
                if ((initialValue as Any?) === NO_VALUE) {
                    shared.resetReplayCache()
                } else {
                    shared.tryEmit(initialValue)
                }
            }
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runTask15(): Any? {
        val started = this.arg1 as SharingStarted
        val upstream = this.arg2 as Flow<Float>
        val shared = this.arg3 as MutableStateFlow<Float>
        when {
            // Eagerly starts collecting at once and never stops.
            started === SharingStarted.Eagerly -> upstream.collect(shared)
            started === SharingStarted.Lazily -> {
                // Lazily suspends until the first subscriber appears, then collects for good even
                // if subscribers later leave.
                shared.subscriptionCount.first { it > 0 }
                upstream.collect(shared)
            }
            else -> {
                val initialValue = this.arg4 as Float
                // Any other strategy is driven by the commands it derives from the subscriber
                // count, with repeated equal commands filtered out.
                started.command(shared.subscriptionCount)
                    .distinctUntilChanged()
                    .collectLatest { command ->
                        ChatActionCoroutine(upstream, shared, initialValue, 14).invoke(command)
                    }
            }
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runTask16(): Any? {
        val target = this.arg1
        val animated = this.arg4 as AnimatedValue
        // A target equal to the current target value starts no animation and does not notify the
        // listener.
        if (target == animated.targetValue) {
            return Unit
        }
        // The spec is read from its state at call time, so a later change to the spec affects only
        // later animations.
        animated.animateTo(target, (this.arg2 as State<MotionSpec>).value)
        (this.arg3 as State<((Any?) -> Any?)?>).value?.invoke(animated.value)
        return Unit
    }

    private suspend fun runTask17(receiver: Any?): Any? {
        val scope = receiver as CoroutineScope
        // The scale lives in a FloatRef so each FrameStep can update it and this loop can read the
        // new value after every frame.
        val scale = Ref.FloatRef()
        scale.element = 1.0f
        // The loop has no exit; it ends only when the surrounding coroutine is cancelled or a step
        // throws.
        while (true) {
            val frame = FrameStep(this.arg2 as MutableState<*>, this.arg4 as LoopingTransition, scale, scope, 3)
            // An animation policy in the context is not supported here.
            if (coroutineContext[AnimationPolicy.Key] != null) {
                throw ClassCastException()
            }
            // One FrameStep runs per frame of the context's frame clock; a context without a frame
            // clock makes this line throw.
            coroutineContext.monotonicFrameClock.withFrameNanos(frame)
            // While the scale is zero, wait until it becomes usable again.
            if (scale.element == 0.0f) {
                // The wait ends at the first value from the snapshot-based flow that the predicate
                // accepts.
                BlockFlow(SnapshotCollectBody(ScopeReader(27, scope))).first(MotionPredicate(2))
            }
        }
    }

    private suspend fun runTask18(receiver: Any?): Any? {
        val node = this.arg2 as ContentScrollNode
        val requests = node.pendingRequests
        val job = (receiver as CoroutineScope).coroutineContext.job
        var cancellation: CancellationException? = null
        try {
            // The flag stays true for the whole scroll and is reset in the finally block whatever
            // the outcome.
            node.isAnimating = true
            node.scrollLogic.scroll(
                ScrollPriority.Default,
                ScopedTask(this.arg3 as ScrollAnimationState, node, this.arg4 as ViewportSpec, job, 15)
            )
            // Pending requests are resumed only after the scroll returns normally.
            requests.resumeAll()
        } catch (e: CancellationException) {
            // The cause is kept so cancelAll below can pass it on to pending requests before the
            // exception is rethrown.
            cancellation = e
            throw e
        } finally {
            node.isAnimating = false
            // cancelAll always runs, receiving the cancellation cause only when the scroll was
            // cancelled and null otherwise.
            requests.cancelAll(cancellation)
            node.trackingFocusedChild = false
        }
        return Unit
    }

    private suspend fun runTask19(): Any? {
        val repository = (this.arg1 as ApiClient).repository
        // The result of the repository call is returned unchanged; arg2 and arg3 are both strings,
        // so their order must match the constructor call that built this case.
        return repository.registerPushToken(this.arg2 as String, this.arg3 as String, this.arg4 as PushProvider)
    }

    override suspend fun invoke(receiver: Any?): Any? {
        // Every index from 0 to 18 has its own case; any other value, including 19 and negative
        // values, runs runTask19.
        return when (this.caseIndex) {
            0 -> runTask0()
            1 -> runTask1()
            2 -> runTask2()
            3 -> runTask3()
            4 -> runTask4()
            5 -> runTask5(receiver)
            6 -> runTask6()
            7 -> runTask7()
            8 -> runTask8(receiver)
            9 -> runTask9()
            10 -> runTask10()
            11 -> runTask11(receiver)
            12 -> runTask12()
            13 -> runTask13(receiver)
            14 -> runTask14(receiver)
            15 -> runTask15()
            16 -> runTask16()
            17 -> runTask17(receiver)
            18 -> runTask18(receiver)
            else -> runTask19()
        }
    }
}
