/*
 * Wraps three untyped arguments and an integer taskId in a Runnable, and run() casts the arguments
 * to the types that task needs before doing one deferred action. The actions include delivering
 * HTTP outcomes, swapping observers, syncing surface draws, cancelling named work, loading emoji
 * fonts, completing futures, scheduling transport events, answering surface requests, registering
 * camera callbacks, finishing worker runs and refreshing a playback period queue. The caller must
 * put arguments of the matching types in the matching slots, or the cast in run() throws
 * ClassCastException. The typed secondary constructors fix taskId at 7, 9, 11 or 19. Only taskId
 * 11 reads the extra scheduleCallback field.
 */
package app.dispatch

import android.database.Cursor
import android.util.ArrayMap
import android.util.Log
import android.util.Size
import android.view.AttachedSurfaceControl
import android.view.SurfaceView
import android.window.SurfaceSyncGroup

import androidx.work.impl.WorkDatabase

import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Logger

import analytics.EventCollector
import app.profile2.FontProviders
import app.profile2.LoadCallback
import app.profile2.Logger2
import app.profile2.QueryRunner
import app.profile2.WorkCanceller
import app.profile2.WorkIds
import app.text.ContextCache
import asynctask.BlockingTask
import backends.Backend
import build.dispatch.InflatedView
import build.dispatch.OutputTarget
import camera.RangeSpec
import camera.SurfaceOrder
import cameraimpl.CameraController
import cameraimpl.PeriodQueueTracker
import cameraimpl.RequestListener
import checks.Checks
import collect.FixedList
import collect.ListBuilder
import effects.ProcessorNode
import emoji.FontSetup
import fontload.ExecutorCallback
import fontload.FontMetadataLoader
import fontload.MetadataLoader
import functions.ResultSupplier
import guard.SyncGuard
import listeners.TrackedRequest
import media.PeriodInfo
import media.PlaybackHost
import net.HttpCall
import net.HttpResponse
import net.ResponseCallback
import playback.PlayerEngine
import playback.PlayerListenerHub
import preview.CallbackRegistry
import preview.SurfaceCallbackState
import preview.SurfacePreview
import render.SurfaceSyncHelper
import requests.RequestMonitor
import scheduling.ScheduleCallback
import source.SourcePeriodId
import sqlquery.BoundQuery
import sqlquery.QueryDatabase
import storage.SqlEventStore
import surfacecompat.SurfaceControls
import syncgroup.SyncGroups
import tasks.SelectorTask
import transactions.Transactions
import transport.EventScheduler
import transportmodel.Destination
import transportmodel.Event
import uploader.HttpBackend
import workcore.RuntimeExtras
import workcore.WorkLog
import workmodel.DelegateHolder
import workmodel.EntryDispatcher
import workmodel.GenerationalId
import workmodel.WorkSpecQueries
import workruntime.ExecutionCallback
import workruntime.RunToken
import workruntime.WorkManagerBridge
import workruntime.WorkProcessor
import workruntime.WorkerRunner

import org.webrtc.EglRenderer
import org.webrtc.VideoFileRenderer
import org.webrtc.VideoFrame

// taskId selects which deferred action run() performs on the three arguments
class DispatchRunnable(
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val taskId: Int
) : Runnable {
    /**
     * Unchecked casts are suppressed because each branch relies on the caller having placed the
     * right types in firstArg, secondArg and thirdArg for its taskId.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any taskId not listed, for example 22 or -1, runs the else branch, which expects
        // playback arguments.
        when (taskId) {
            // Delivers an HTTP outcome for the call held in holder.secondary.
            1 -> {
                val holder = firstArg as DelegateHolder
                val callback = secondArg as ResponseCallback
                val response = thirdArg as HttpResponse?
                val call = holder.secondary as HttpCall

                // Cancellation is checked when the runnable runs, not when it was built. A cancel
                // that lands in between still produces onFailure with an IOException "Canceled",
                // even if a response is present.
                if (call.transmitter.isCanceled()) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, response)
                }
            }
            // Swaps an observer on holder.primary: previous, when given, is passed to g, and then
            // next is passed to d.
            0 -> {
                val holder = firstArg as DelegateHolder
                val previous = secondArg as StateObserver?
                val next = thirdArg as StateObserver

                // holder.primary must be a b0_2, or this cast throws.
                val liveData: androidx.lifecycle.z_2<*> = holder.primary as androidx.lifecycle.b0_2<*>
                // Skipped when previous is null, so a first registration needs no earlier
                // observer.
                previous?.let { liveData.g(it) }
                liveData.d(next)
            }
            // Reports the given Throwable as a failure. The call can be null because
            // holder.secondary is cast to a nullable HttpCall.
            2 -> {
                val holder = firstArg as DelegateHolder
                val callback = secondArg as ResponseCallback
                val e = thirdArg as Throwable?

                callback.onFailure(holder.secondary as HttpCall?, e)
            }
            // Starts a surface sync for the view's root surface control. When the view has no root
            // surface control, nothing happens and drawRunnable is not run.
            3 -> {
                val helper = firstArg as SurfaceSyncHelper
                val surfaceView = secondArg as SurfaceView
                val drawRunnable = thirdArg as DrawRunnable?

                val rootSurfaceControl: AttachedSurfaceControl? = surfaceView.rootSurfaceControl
                if (rootSurfaceControl != null) {
                    val group: SurfaceSyncGroup = SyncGroups.create()
                    // The new group is stored on helper so it stays reachable after this runnable
                    // returns.
                    helper.syncGroup = group
                    // Checks.verify receives the boolean from group.add, which registers the root
                    // surface control with a SelectorTask built from 5.
                    Checks.verify(group.add(rootSurfaceControl, SelectorTask(5)))
                    // drawRunnable must be non-null whenever a root surface control exists. The
                    // draw runs after the group is set up and before the transaction is applied.
                    drawRunnable!!.run()
                    SurfaceControls.applyOnDraw(rootSurfaceControl, Transactions.create())
                }
            }
            // Cancels each work spec whose id is registered under name in workname and whose state
            // is not 2, 3 or 5.
            4 -> {
                val database = firstArg as WorkDatabase
                val name = secondArg as String?
                val canceller = thirdArg as WorkManagerBridge?

                val workSpecQueries: WorkSpecQueries = database.w()
                val query = BoundQuery.acquire(
                    1,
                    "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)"
                )
                // Binds name to the single placeholder, index 1, that the query was acquired for.
                query.bindString(1, name)
                val queryDatabase: QueryDatabase = workSpecQueries.database
                queryDatabase.assertNotSuspended()
                val cursor: Cursor = QueryRunner.query(queryDatabase, query)
                // All ids are read into a list before any cancellation, so the cursor is closed
                // before cancelWork runs.
                val ids = try {
                    // cursor.count presizes the list, and column 0 is the only selected column,
                    // the id.
                    val list = ArrayList<String>(cursor.count)
                    while (cursor.moveToNext()) {
                        list.add(cursor.getString(0))
                    }
                    list
                } finally {
                    // The cursor is closed and the query released even when reading throws.
                    cursor.close()
                    query.release()
                }
                // An empty result cancels nothing. Each id is passed along with canceller, which
                // may be null.
                for (id in ids) {
                    WorkCanceller.cancelWork(canceller, id)
                }
            }
            // Loads emoji font metadata on the given executor. Any Throwable, including a missing
            // font provider, goes to loadCallback.onFailed.
            5 -> {
                val contextCache = firstArg as ContextCache?
                val loadCallback = secondArg as LoadCallback
                val threadPoolExecutor = thirdArg as ThreadPoolExecutor

                try {
                    // contextCache must be non-null. A null throws NullPointerException, which the
                    // catch below turns into onFailed.
                    val fontSetup: FontSetup? = FontProviders.resolve(contextCache!!.context)
                    if (fontSetup == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val fontLoader = fontSetup.loader as FontMetadataLoader
                    // The executor is assigned under the loader's own lock, so other code that
                    // locks it sees a consistent value.
                    synchronized(fontLoader.lock) {
                        fontLoader.executor = threadPoolExecutor
                    }
                    (fontSetup.loader as MetadataLoader).load(ExecutorCallback(loadCallback, threadPoolExecutor))
                } catch (th: Throwable) {
                    loadCallback.onFailed(th)
                    // The executor is shut down only on failure. On success it stays running for
                    // the ExecutorCallback passed to load.
                    threadPoolExecutor.shutdown()
                }
            }
            // Runs exactly one of the two runnables: the first when processor.released is true,
            // otherwise the second.
            6 -> {
                val processor = firstArg as InflatedView
                val runnableCompat1 = secondArg as Runnable
                val runnableCompat2 = thirdArg as Runnable

                if (processor.released) {
                    runnableCompat1.run()
                } else {
                    runnableCompat2.run()
                }
            }
            // Sets up the renderer with range, then passes null to completer.b. A RuntimeException
            // from setup goes to completer.c instead. Other Throwables are not caught here.
            7 -> {
                val processor = firstArg as InflatedView
                val range = secondArg as RangeSpec?
                val map: Map<*, *> = Collections.EMPTY_MAP
                val completer = thirdArg as androidx.concurrent.futures.k_2

                try {
                    processor.renderer.setup(range)
                    completer.b(null)
                } catch (e: RuntimeException) {
                    completer.c(e)
                }
            }
            // Hands target and entry to the dispatcher unchanged; either may be null.
            8 -> {
                val dispatcher = firstArg as EntryDispatcher
                val target = secondArg as OutputTarget?
                val entry = thirdArg as Map.Entry<*, *>?
                dispatcher.deliver(target, entry)
            }
            // Same steps as taskId 7, applied to a ProcessorNode's renderer.
            9 -> {
                val processorNode = firstArg as ProcessorNode
                val range = secondArg as RangeSpec?
                val map: Map<*, *> = Collections.EMPTY_MAP
                val completer = thirdArg as androidx.concurrent.futures.k_2

                try {
                    processorNode.renderer.setup(range)
                    completer.b(null)
                } catch (e: RuntimeException) {
                    completer.c(e)
                }
            }
            // Same choice as taskId 6: the first runnable runs when processorNode.released is
            // true, otherwise the second.
            10 -> {
                val processorNode = firstArg as ProcessorNode
                val runnableCompat1 = secondArg as Runnable
                val runnableCompat2 = thirdArg as Runnable

                if (processorNode.released) {
                    runnableCompat1.run()
                } else {
                    runnableCompat2.run()
                }
            }
            // Schedules an event: finds the backend by the destination's name, decorates the
            // event, and persists it inside the guard's critical section. scheduleCallback
            // receives null on success or the exception.
            11 -> {
                val scheduler = firstArg as EventScheduler
                val destination = secondArg as Destination
                // backendName is read outside the try, so a failure here is thrown rather than
                // passed to scheduleCallback.
                val backendName = destination.backendName
                val event = thirdArg as Event?
                val logger: Logger = EventScheduler.LOGGER

                try {
                    // An unregistered backend name is logged and reported, and the event is not persisted.
                    val backend: Backend? = scheduler.backends.lookup(backendName)
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        // When scheduleCallback is null, the missing backend is only logged.
                        scheduleCallback?.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The backend must be an HttpBackend. Any other type throws
                        // ClassCastException, which the catch below logs and reports.
                        val decorated = (backend as HttpBackend).decorate(event)
                        val guard: SyncGuard = scheduler.guard
                        // A DeferredTask is built from scheduler, destination, the decorated event
                        // and 2, then run through runCritical on the guard cast to SqlEventStore.
                        val persistTask = DeferredTask(scheduler, destination, decorated, 2)
                        (guard as SqlEventStore).runCritical(persistTask)
                        // Success is reported only after runCritical returns without throwing.
                        scheduleCallback?.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // Any exception while scheduling is logged and reported, not rethrown.
                    logger.warning("Error scheduling event " + e.message)
                    scheduleCallback?.onSchedule(e)
                }
            }
            // Handles a new surface request for the preview. It first cancels the previous
            // request, then either declines this one or records it and tries to complete it.
            12 -> {
                val surfacePreview = firstArg as SurfacePreview
                val request = secondArg as SurfaceOrder
                val onSurfaceDone = thirdArg as DeferredTask?

                val callbackState: SurfaceCallbackState = surfacePreview.surfaceCallback
                callbackState.cancelPrevious()
                // The flag affects one request only: it is cleared, this request is declined, and
                // its completer.b gets null.
                if (callbackState.skipNextRequest) {
                    callbackState.skipNextRequest = false
                    request.decline()
                    request.completer.b(null)
                } else {
                    // Request, completion task, target size and the attached flag are all set
                    // before tryToComplete is called.
                    callbackState.request = request
                    callbackState.onSurfaceDone = onSurfaceDone
                    val size: Size = request.resolution
                    callbackState.targetSize = size
                    callbackState.surfaceAttached = false
                    // When tryToComplete returns false, the holder is given the requested size and
                    // completion waits for a new surface. For example, a 1920x1080 resolution
                    // becomes setFixedSize(1920, 1080).
                    if (!callbackState.tryToComplete()) {
                        Logger2.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                        val holder = callbackState.owner.surfaceView.holder
                        holder.setFixedSize(size.width, size.height)
                    }
                }
            }
            // Passes the three arguments unchanged to EglRenderer.f.
            13 -> {
                val eglRenderer = firstArg as EglRenderer?
                val countDownLatch = secondArg as CountDownLatch?
                val listener = thirdArg as EglRenderer.FrameListener?
                EglRenderer.f(eglRenderer, countDownLatch, listener)
            }
            // Passes the three arguments unchanged to EglRenderer.b.
            14 -> {
                val eglRenderer = firstArg as EglRenderer?
                val countDownLatch = secondArg as CountDownLatch?
                val listener = thirdArg as EglRenderer.RenderListener?
                EglRenderer.b(eglRenderer, countDownLatch, listener)
            }
            // Passes the three arguments unchanged to VideoFileRenderer.d.
            15 -> {
                val fileRenderer = firstArg as VideoFileRenderer?
                val buffer = secondArg as VideoFrame.I420Buffer?
                val frame = thirdArg as VideoFrame?
                VideoFileRenderer.d(fileRenderer, buffer, frame)
            }
            // Registers callback with its executor. A repeated callback stays in the HashSet once,
            // and its ArrayMap entry is replaced by the newer executor.
            16 -> {
                val controller = firstArg as CameraController
                val executor = secondArg as Executor?
                val callback = thirdArg as CallbackFactory?
                val registry: CallbackRegistry = controller.registry
                (registry.callbacks as HashSet<Any?>).add(callback)
                (registry.executors as ArrayMap<Any?, Any?>)[callback] = executor
            }
            // Logs the finished listener and removes request from monitor.requests. remove drops
            // only the first equal element and does nothing if the request is absent.
            17 -> {
                val monitor = firstArg as RequestMonitor
                val listener = secondArg as RequestListener?
                val request = thirdArg as TrackedRequest?
                Log.d("RequestMonitor", "RequestListener $listener done $monitor")
                (monitor.requests as MutableList<Any?>).remove(request)
            }
            // Runs the BlockingTask unless cancelled is true at run time. When cancelled is true,
            // the completer is never touched.
            18 -> {
                val cancelled = firstArg as AtomicBoolean
                val completer = secondArg as androidx.concurrent.futures.k_2
                val asyncRunnable = thirdArg as BlockingTask?

                if (!cancelled.get()) {
                    try {
                        // If asyncRunnable is null, the NullPointerException is caught as a
                        // Throwable and passed to completer.c.
                        asyncRunnable!!.execute()
                        completer.b(null)
                    } catch (th: Throwable) {
                        completer.c(th)
                    }
                }
            }
            // Like taskId 18, but the supplier's result goes to completer.b. Any Throwable,
            // including one from a null supplier, goes to completer.c.
            19 -> {
                val cancelled = firstArg as AtomicBoolean
                val completer = secondArg as androidx.concurrent.futures.k_2
                val futureCallable = thirdArg as ResultSupplier?

                if (!cancelled.get()) {
                    try {
                        val result = futureCallable!!.compute()
                        completer.b(result)
                    } catch (th: Throwable) {
                        completer.c(th)
                    }
                }
            }
            // After a worker's future finishes, removes its runner from processor and tells every
            // listener whether to reschedule.
            20 -> {
                val processor = firstArg as WorkProcessor
                val future = secondArg as androidx.concurrent.futures.n_2
                val runner = thirdArg as WorkerRunner

                // Stays true if the get below throws InterruptedException or ExecutionException.
                var reschedule = true
                try {
                    // The value from future.Q.get() must be a Boolean, or this cast throws.
                    reschedule = future.Q.get() as Boolean
                } catch (unused: InterruptedException) {
                } catch (unused: ExecutionException) {
                }

                // Runner removal and listener calls all happen under processor.lock, so they do
                // not interleave with other holders of that lock.
                synchronized(processor.lock) {
                    val id: GenerationalId = WorkIds.generationalId(runner.workSpec)
                    val workSpecId = id.workSpecId
                    // Removal compares identity, so a different runner registered later under the
                    // same workSpecId is kept.
                    if (processor.getRunner(workSpecId) === runner) {
                        processor.removeRunner(workSpecId)
                    }
                    WorkLog.get().debug(
                        WorkProcessor.TAG,
                        WorkProcessor::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + reschedule
                    )
                    // Listeners are called while the lock is still held, each with the same id and
                    // reschedule flag.
                    for (listener in processor.listeners) {
                        (listener as ExecutionCallback).onExecuted(id, reschedule)
                    }
                }
            }
            // Starts work with token and extras on the WorkProcessor held in holder.primary.
            21 -> {
                val holder = firstArg as DelegateHolder
                val token = secondArg as RunToken?
                val extras = thirdArg as RuntimeExtras?
                val processor = holder.primary as WorkProcessor
                processor.startWork(token, extras)
            }
            else -> {
                // Rebuilds the playback period queue from builder and refreshes the tracker's
                // current period and timelines.
                val hub = firstArg as PlayerListenerHub
                val builder = secondArg as ListBuilder
                val readingPeriod = thirdArg as SourcePeriodId?

                val collector: EventCollector = hub.collector
                val list = builder.build()
                val tracker: PeriodQueueTracker = collector.queueTracker
                val player: PlaybackHost = collector.player

                // The tracker keeps a FixedList copy of the built list, not the list itself.
                tracker.queue = FixedList.copyOf(list)
                // Playing and reading ids change only for a non-empty list, and readingPeriod must
                // then be non-null. An empty list leaves both ids as they were.
                if (list.isNotEmpty()) {
                    tracker.playingPeriodId = list[0] as SourcePeriodId?
                    tracker.readingPeriodId = readingPeriod!!
                }
                // currentPeriodId is computed from the player, queue, playing id and period only
                // when it is still null; an existing value is kept.
                if (tracker.currentPeriodId == null) {
                    tracker.currentPeriodId = PeriodQueueTracker.findCurrentPeriodId(
                        player,
                        tracker.queue as FixedList?,
                        tracker.playingPeriodId as SourcePeriodId?,
                        tracker.period as PeriodInfo?
                    )
                }
                // Timelines are refreshed from the player's current timeline on every run, so the
                // player must be a PlayerEngine.
                tracker.updateTimelines((player as PlayerEngine).currentTimeline())
            }
        }
    }

    /**
     * Builds taskId 7 from an InflatedView, a range and a completer.
     */
    constructor(
        processor: InflatedView?,
        range: RangeSpec?,
        completer: androidx.concurrent.futures.k_2?
    ) : this(processor, range, completer, 7) {
        val map: Map<*, *> = Collections.EMPTY_MAP
    }

    /**
     * Builds taskId 9 from a ProcessorNode, a range and a completer.
     */
    constructor(
        processorNode: ProcessorNode?,
        range: RangeSpec?,
        completer: androidx.concurrent.futures.k_2?
    ) : this(processorNode, range, completer, 9) {
        val map: Map<*, *> = Collections.EMPTY_MAP
    }

    /**
     * Builds taskId 19 with the supplier in the third slot.
     */
    constructor(
        cancelled: AtomicBoolean?,
        completer: androidx.concurrent.futures.k_2?,
        supplier: ResultSupplier?
    ) : this(cancelled, completer, supplier, 19)

    /** Told how a taskId 11 scheduling ended: null once persisted, else the failure. */
    private var scheduleCallback: ScheduleCallback? = null

    /**
     * Builds taskId 11 with event as the third argument; scheduleCallback is kept beside them.
     */
    constructor(
        scheduler: EventScheduler?,
        destination: Destination?,
        scheduleCallback: ScheduleCallback?,
        event: Event?
    ) : this(scheduler, destination, event, 11) {
        // Assigned after the primary constructor has set the four fields. Only the taskId 11
        // branch reads it.
        this.scheduleCallback = scheduleCallback
    }
}
