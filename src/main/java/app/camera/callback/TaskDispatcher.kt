/*
 * Packs many unrelated callback bodies into one class: each instance holds an integer `kind` and
 * two captured values, and whichever interface method the caller invokes casts those values to the
 * types it expects and runs its body. attachCompleter switches on `kind` to start camera, GL
 * renderer, surface and foreground work and returns a debug label. apply and notifyListener each
 * split on one kind, and runDatabaseTask splits two ways. The remaining overrides ignore `kind`
 * and always use the same casts. An instance keeps no state beyond its three constructor values,
 * so each one must be built with a kind and value pair that matches the method later called on it;
 * otherwise the casts throw ClassCastException.
 */
package app.camera.callback

import adapters.IndexedFunction
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.media.DeniedByServerException
import android.media.MediaCodec
import android.media.MediaDrm
import android.media.MediaDrmResetException
import android.media.NotProvisionedException
import android.media.metrics.PlaybackMetrics
import android.os.SystemClock
import android.system.ErrnoException
import android.system.OsConstants
import android.util.SparseArray
import android.view.Surface
import androidx.concurrent.futures.CallbackToFutureAdapter
import audio.AudioInitException
import audio.AudioWriteException
import callmonitor.StatsHandler
import app.call.CallMediaStats
import callstats.StatsRequest
import camera.CameraInitTask
import camera.CameraInstance
import camera.DynamicRange
import camera.SurfaceRequest
import camera.TransformationInfo
import camera.TransformationInfoListener
import cameraimpl.CaptureCallbackRegistry
import cameraimpl.DeferrableSurface
import cameraimpl.DeferredTask
import cameraimpl.ImageAvailableListener
import cameraimpl.ImageReaderProxy
import cameraimpl.ImmediateSurface
import cameraimpl.IndexedRunnable
import cameraimpl.MetadataImageReader
import cameraimpl.SurfaceClosedException
import capture.CaptureConfig
import codec.CodecDecoderException
import codec.CodecInitException
import common.CameraExecutors
import common.Logger
import common.StatsValues
import concurrent.FutureResult
import datasource.FileDataSourceException
import datasource.HttpDataSourceException
import datasource.InvalidContentTypeException
import datasource.InvalidResponseCodeException
import datasource.UdpDataSourceException
import drm.DrmEventDispatcher
import drm.DrmSessionException
import drm.KeysExpiredException
import drm.MissingSchemeDataException
import effects.EffectsProcessor
import eventstore.DatabaseFunction
import eventstore.EventMetadata
import eventstore.PersistedEvent
import eventstore.SqliteEventStore
import foreground.ForegroundAction
import futures.AsyncFunction
import futures.CallbackListener
import futures.FutureChain
import futures.Futures
import futures.ImmediateFuture
import gl.GlChecks
import gl.InputFormat
import java.io.FileNotFoundException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Collections
import java.util.Objects
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import lifecycle.CameraProvider
import mediautil.IterationFinishedEvent
import mediautil.ListenerEvent
import mediautil.NetworkTypeObserver
import mediautil.PlatformUtil
import mediautil.ValueConsumer
import metrics.DropReason
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport
import playback.ExoPlaybackException
import playback.PlayerImpl
import player.DrmInitData
import player.Format
import player.MediaConstants
import player.ParserException
import player.Player
import player.PlayerEvents
import player.TrackGroupInfo
import preview.CaptureResultWaiter
import preview.TextureViewImplementation
import priority.Priority
import processing.CompleterConsumer
import processing.SurfaceProcessor
import reader.ForwardingImageReader
import runnables.FailureHandler
import scheduling.Uploader
import session.CaptureSession
import session.SyncCaptureSession
import source.MediaLoadData
import source.MediaSourceEventListener
import support.FutureCallbackDispatcher
import sync.CriticalSection
import transport.TransportContext
import work.CancellationFlag
import work.DirectExecutor

// One instance serves one callback; `kind` selects which one and `first`/`second` hold its captured values.
class TaskDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) :
    ListenerEvent,
    IterationFinishedEvent,
    RTCStatsCollectorCallback,
    CallbackToFutureAdapter.Resolver<Any?>,
    TransformationInfoListener,
    ValueConsumer,
    CriticalSection,
    DatabaseFunction,
    AsyncFunction,
    ImageAvailableListener {

    /**
     * Builds the kind 11 resolver behind the waitForCaptureResult branch. Only the registry and
     * the waiter list are kept; `config` is taken as a parameter but is not stored in any field.
     */
    constructor(registry: CaptureCallbackRegistry, config: CaptureConfig, waiters: ArrayList<*>) : this(11, registry, waiters)

    /**
     * Builds the kind 3 resolver, which initializes the SurfaceProcessor's renderer for the given
     * dynamic range once a completer is attached.
     */
    constructor(processor: SurfaceProcessor, dynamicRange: DynamicRange) : this(3, processor, dynamicRange) {
        val emptyMap: Map<*, *> = Collections.EMPTY_MAP
    }

    /**
     * Builds the kind 5 resolver, which does the same renderer initialization as kind 3 but
     * against an EffectsProcessor.
     */
    constructor(processor: EffectsProcessor, dynamicRange: DynamicRange) : this(5, processor, dynamicRange) {
        val emptyMap: Map<*, *> = Collections.EMPTY_MAP
    }

    /**
     * Builds the kind 16 resolver, which runs `block` on `executor` once a completer is attached
     * and reports cancellation through a shared flag.
     */
    constructor(executor: Executor, block: () -> Any?) : this(16, executor, block)

    /**
     * CallbackToFutureAdapter calls this once with the completer of the future it is building.
     * Each branch passes the completer to work that sets or fails it later. The returned value
     * serves only as the label the adapter attaches to that future for debugging.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // Explicit branches cover kinds 3, 5, 9, 11, 12, 15, 16 and 18. Every other kind falls to
        // the else branch, which expects `first` to be a SurfaceRequest and `second` an
        // AtomicReference.
        return when (kind) {
            3 -> {
                val processor = first as SurfaceProcessor
                val dynamicRange = second as DynamicRange
                val emptyMap: Map<*, *> = Collections.EMPTY_MAP
                // The completer is not resolved here. DeferredTask receives it along with the
                // processor and dynamic range and is submitted through executeSafely with
                // FailureHandler(5), so the future finishes only when that task does.
                processor.executeSafely(DeferredTask(processor, dynamicRange, completer), FailureHandler(5))
                "Init GlRenderer"
            }
            5 -> {
                val processor = first as EffectsProcessor
                val dynamicRange = second as DynamicRange
                val emptyMap: Map<*, *> = Collections.EMPTY_MAP
                // Same hand-off as kind 3, with the EffectsProcessor's executeSafely doing the
                // submission.
                processor.executeSafely(DeferredTask(processor, dynamicRange, completer), FailureHandler(5))
                "Init GlRenderer"
            }
            9 -> {
                val provider = first as CameraProvider
                val camera = second as CameraInstance
                // The chain and its listener are set up while holding provider.lock. The chain
                // starts from ImmediateFuture.NULL_FUTURE, so the only input to the async step
                // wrapping IndexedFunction(27, camera) is an already available null value.
                synchronized(provider.lock) {
                    val chain = FutureChain.from(ImmediateFuture.NULL_FUTURE)
                    val initFunction = IndexedFunction(27, camera)
                    val initChain = Futures.transformAsync(
                        chain,
                        AsyncFunctionAdapter(20, initFunction),
                        CameraExecutors.directExecutor()
                    )
                    // FutureCallbackDispatcher(10, completer, camera) receives the outcome of
                    // initChain through CallbackListener. The completer passed to attachCompleter
                    // is therefore settled by that callback, not by this method.
                    val callback = FutureCallbackDispatcher(10, completer, camera)
                    val executor = CameraExecutors.directExecutor()
                    initChain.addListener(CallbackListener(0, initChain, callback), executor)
                }
                "ProcessCameraProvider-initializeCameraX"
            }
            11 -> {
                val registry = first as CaptureCallbackRegistry
                val waiters = second as ArrayList<Any?>
                // The waiter holds the completer and the registry. It is added to the captured
                // list before it is registered, so the list already contains it when the registry
                // first has a chance to deliver a capture result to it.
                val waiter = CaptureResultWaiter(completer, registry)
                waiters.add(waiter)
                registry.addCaptureCallback(CameraExecutors.directExecutor(), waiter)
                "waitForCaptureResult"
            }
            12 -> {
                val preview = first as TextureViewImplementation
                val surface = second as Surface
                // The future's label includes both the request and the surface, so each
                // provideSurface attempt can be told apart in debug output.
                Logger.debug("TextureViewImpl", "Surface set on Preview.")
                // The result consumer wraps the completer. The future therefore completes when the
                // request reports back through CompleterConsumer(2, completer), not when
                // provideSurface returns.
                preview.surfaceRequest.provideSurface(
                    surface,
                    CameraExecutors.directExecutor(),
                    CompleterConsumer(2, completer)
                )
                "provideSurface[request=" + preview.surfaceRequest + " surface=" + surface + "]"
            }
            15 -> {
                val executor = first as Executor
                val action = second as ForegroundAction
                // The flag is shared by the cancellation listener and the queued task.
                // CancellationFlag receives it so that cancelling the future is visible to the
                // task. The listener is registered before execute, so a cancel that arrives before
                // the task starts is still recorded.
                val cancelled = AtomicBoolean(false)
                completer.addCancellationListener(CancellationFlag(cancelled, 0), DirectExecutor.INSTANCE)
                executor.execute(DeferredTask(cancelled, completer, action, 18))
                "setForegroundAsync"
            }
            16 -> {
                val executor = first as Executor
                val block = second as () -> Any?
                val cancelled = AtomicBoolean(false)
                // Same cancellation pattern as kind 15, with CancellationFlag variant 1 and a
                // plain block instead of a foreground action. Unit is returned as the label.
                completer.addCancellationListener(CancellationFlag(cancelled, 1), DirectExecutor.INSTANCE)
                executor.execute(DeferredTask(cancelled, completer, block))
                Unit
            }
            18 -> {
                val camera = first as CameraInstance
                val context = second as Context
                // The start timestamp is taken on the calling thread before the task is queued,
                // using the monotonic elapsedRealtime clock. Any duration CameraInitTask measures
                // from it therefore includes the time spent waiting on the camera's executor.
                val executor = camera.executor
                val startTimestamp = SystemClock.elapsedRealtime()
                executor.execute(CameraInitTask(camera, context, executor, 1, completer, startTimestamp))
                "CameraX initInternal"
            }
            else -> {
                // No work starts here. The completer is stored into the shared AtomicReference so
                // whoever holds that reference can complete the future later. The request
                // contributes only its hashCode to the label.
                val request = first as SurfaceRequest
                (second as AtomicReference<Any?>).set(completer)
                "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }
        }
    }

    /**
     * Forwards one downstream-format-change callback to the listener passed as `o`. The window
     * index and media period id come from the captured dispatcher, and the load data from the
     * constructor. An `o` that is not a MediaSourceEventListener throws ClassCastException.
     */
    override fun accept(o: Any?) {
        val dispatcher = first as DrmEventDispatcher
        val loadData = second as MediaLoadData
        (o as MediaSourceEventListener).onDownstreamFormatChanged(
            dispatcher.windowIndex,
            dispatcher.mediaPeriodId,
            loadData
        )
    }

    override fun apply(o: Any?): FutureResult {
        // Kind 13 tears down a session. close runs first, the immediate surface is closed next,
        // and the future from session.release() becomes the result.
        if (kind == 13) {
            val session = first as CaptureSession
            val surface: DeferrableSurface = second as ImmediateSurface
            session.close()
            surface.close()
            return session.release()
        }

        // Every other kind validates the list of surfaces resolved for opening a
        // SyncCaptureSession. `o` must be that list, in the same order as the captured `surfaces`
        // list.
        val session = first as SyncCaptureSession
        val surfaces = second as ArrayList<*>
        val results = o as List<*>
        Logger.debug("SyncCaptureSessionBase", "[" + session + "] getSurface done with results: " + results)
        // There are three outcomes. An empty list fails with IllegalArgumentException. A list
        // containing null fails with SurfaceClosedException naming the surface at the same index
        // in `surfaces`. Otherwise the list is passed on as a completed future. Example: results
        // [s0, null, s2] give indexOf(null) = 1, so surfaces[1] is reported; only the first null
        // is named.
        val future = if (results.isEmpty()) {
            ImmediateFuture(1, IllegalArgumentException("Unable to open capture session without surfaces"))
        } else if (results.contains(null)) {
            ImmediateFuture(
                1,
                SurfaceClosedException("Surface closed", surfaces[results.indexOf(null)] as DeferrableSurface)
            )
        } else {
            Futures.immediateFuture(results)
        }
        return future
    }

    /**
     * Chooses the renderer's input format from the request and the new transformation info. YUV is
     * chosen only when the request's dynamic range is HDR and the transform has a camera
     * transform. Example: an HDR request whose transform lacks a camera transform still gets
     * InputFormat.DEFAULT.
     */
    override fun applyOutputFormat(transformationInfo: TransformationInfo) {
        val processor = first as SurfaceProcessor
        val request = second as SurfaceRequest
        val format = if (request.dynamicRange.isHdr() && transformationInfo.hasCameraTransform) {
            InputFormat.YUV
        } else {
            InputFormat.DEFAULT
        }
        val renderer = processor.renderer
        // Both checks run before the renderer is touched: the renderer must already be
        // initialized, and the call must be on its GL thread.
        GlChecks.checkInitialized(renderer.initialized as AtomicBoolean?, true)
        GlChecks.checkGlThread(renderer.glThread as Thread?)
        // The format is reapplied to the current output only when it changes, so repeated calls
        // with the same info do no GL work.
        if (renderer.inputFormat as InputFormat? != format) {
            renderer.inputFormat = format
            renderer.applyInputFormat(renderer.currentOutput)
        }
    }

    /**
     * Handles one batch of player events for a playback metrics listener. Sessions are updated
     * first, flag by flag. Then timeline, DRM, error, track, pending format, network and playback
     * state changes are reported, in that order, all stamped with the same `now`. `target` must be
     * the MetricsListener and `player` must be a PlayerImpl.
     */
    override fun onAnalyticsEvents(target: Any?, events: PlayerEvents) {
        val collector = first as AnalyticsCollector
        val player = second as Player
        val listener = target as MetricsListener
        val eventTimes = collector.eventTimes
        // Copies the collector's event time for each flag in the batch into a local array sized to
        // the flag count. Later lookups therefore use this snapshot, and every flag in the batch
        // must have a recorded EventTime for the cast to succeed.
        val eventTimesByFlag = SparseArray<EventTime>(events.flags.size())
        for (index in 0 until events.flags.size()) {
            val flag = events.flagAt(index)
            val eventTime = eventTimes.get(flag) as EventTime
            eventTimesByFlag.append(flag, eventTime)
        }
        // An empty batch skips all processing, including the network and playback state reporting
        // further down.
        if (events.flags.size() != 0) {
            for (index in 0 until events.flags.size()) {
                val flag = events.flagAt(index)
                val eventTime = eventTimesByFlag.get(flag)!!
                // Flag 0 installs the new timeline and drops each session that no longer resolves
                // in it or has finished at this event time. Dropped sessions that were created are
                // reported finished, with the current session finished first. The current session
                // is then recomputed.
                if (flag == 0) {
                    val sessionManager = listener.sessionManager
                    synchronized(sessionManager) {
                        Objects.requireNonNull(sessionManager.listener)
                        val previousTimeline = sessionManager.currentTimeline
                        sessionManager.currentTimeline = eventTime.timeline
                        val iterator = sessionManager.sessions.values.iterator()
                        while (iterator.hasNext()) {
                            val session = iterator.next() as SessionDescriptor
                            // resolveToTimeline receives both the previous and the new timeline. A
                            // session is kept only when it resolves and is not finished at this
                            // event time.
                            if (session.resolveToTimeline(previousTimeline, sessionManager.currentTimeline) &&
                                !session.isFinishedAt(eventTime)
                            ) {
                                continue
                            }
                            iterator.remove()
                            if (session.isCreated) {
                                if (session.sessionId == sessionManager.currentSessionId) {
                                    sessionManager.finishCurrentSession(session)
                                }
                                sessionManager.listener.onSessionFinished(eventTime, session.sessionId)
                            }
                        }
                        sessionManager.updateCurrentSession(eventTime)
                    }
                } else if (flag == 11) {
                    // Flag 11 keeps the timeline and removes only sessions finished at this event
                    // time. A discontinuity reason of 0 marks an automatic transition.
                    val sessionManager = listener.sessionManager
                    val reason = listener.discontinuityReason
                    synchronized(sessionManager) {
                        Objects.requireNonNull(sessionManager.listener)
                        val isAutomaticTransition = reason == 0
                        val iterator = sessionManager.sessions.values.iterator()
                        while (iterator.hasNext()) {
                            val session = iterator.next() as SessionDescriptor
                            if (session.isFinishedAt(eventTime)) {
                                iterator.remove()
                                if (session.isCreated) {
                                    val isCurrentSession = session.sessionId == sessionManager.currentSessionId
                                    if (isAutomaticTransition && isCurrentSession) {
                                        val wasActive = session.isActive
                                    }
                                    if (isCurrentSession) {
                                        sessionManager.finishCurrentSession(session)
                                    }
                                    sessionManager.listener.onSessionFinished(eventTime, session.sessionId)
                                }
                            }
                        }
                        sessionManager.updateCurrentSession(eventTime)
                    }
                } else {
                    // Every other flag only asks the session manager to update its sessions for
                    // that event's time.
                    listener.sessionManager.updateSessions(eventTime)
                }
            }

            // The timestamp is read once, after all session updates. Each time-since-created value
            // below is `now` minus listener.startTimeMs.
            val now = SystemClock.elapsedRealtime()
            // Timeline metrics are updated only when flag 0 is in the batch and a metrics builder
            // exists.
            if (events.flags.get(0)) {
                val eventTime = eventTimesByFlag.get(0)!!
                if (listener.metricsBuilder != null) {
                    listener.updateTimelineMetrics(eventTime.timeline, eventTime.mediaPeriodId)
                }
            }

            // Report the DRM scheme of the first selected track that carries DRM data.
            if (events.flags.get(2) && listener.metricsBuilder != null) {
                // Scans track groups in order, and tracks within each group in order. The first
                // selected track whose format has DRM init data ends the search. If the groups run
                // out first, drmInitData is left null and no DRM type is set.
                val groupIterator = (player as PlayerImpl).getCurrentTracks().groups.listIterator(0)
                var drmInitData: DrmInitData? = null
                search@ while (true) {
                    if (!groupIterator.hasNext()) {
                        drmInitData = null
                        break
                    }
                    val group = groupIterator.next() as TrackGroupInfo
                    for (track in 0 until group.length) {
                        if (group.trackSelected[track]) {
                            drmInitData = group.mediaTrackGroup.formats[track].drmInitData
                            if (drmInitData != null) {
                                break@search
                            }
                        }
                    }
                }
                if (drmInitData != null) {
                    val builder = listener.metricsBuilder as PlaybackMetrics.Builder
                    // Walks the scheme list in order, and the first scheme matching one of the
                    // three UUID constants decides the value: 3, 2 or 6. Non-matching schemes are
                    // skipped, and if all are skipped, or the list is empty, 1 is set. Example:
                    // schemes [unknown, PlayReady] skip index 0 and set 2.
                    var schemeIndex = 0
                    while (true) {
                        val drmType: Int
                        if (schemeIndex < drmInitData.schemeDataCount) {
                            val uuid: UUID = drmInitData.schemeDatas[schemeIndex].uuid
                            if (uuid == MediaConstants.WIDEVINE_UUID) {
                                drmType = 3
                            } else if (uuid == MediaConstants.PLAYREADY_UUID) {
                                drmType = 2
                            } else {
                                if (uuid != MediaConstants.CLEARKEY_UUID) {
                                    schemeIndex++
                                    continue
                                }
                                drmType = 6
                            }
                        } else {
                            drmType = 1
                        }
                        MetricsCompat.setDrmType(builder, drmType)
                        break
                    }
                }
            }

            // Flag 1011 increments the listener's audio underrun counter once per batch, however
            // many underruns the batch represents.
            if (events.flags.get(1011)) {
                listener.audioUnderruns++
            }

            // A pending error is turned into exactly one error event and then cleared, so it is
            // not reported twice. Without a pending error, playbackState starts at 13, the same
            // value it is set to after an error is reported.
            val playerError = listener.pendingPlayerError
            var playbackState: Int
            if (playerError == null) {
                playbackState = 13
            } else {
                val errorCode = playerError.errorCode
                val context = listener.context
                val isFileIoError = listener.ioErrorType == 4
                val errorInfo: ErrorInfo
                // Error code 1001 maps straight to ErrorInfo(20, 0) without looking at the cause.
                // Any other code requires a non-null cause, which is classified by type.
                if (errorCode != 1001) {
                    var rendererFormatSupport = 0
                    var isRendererError = false
                    // Renderer details come only from ExoPlaybackException. For any other error,
                    // isRendererError stays false and format support stays 0.
                    if (playerError is ExoPlaybackException) {
                        isRendererError = playerError.type == 1
                        rendererFormatSupport = playerError.rendererFormatSupport
                    }
                    val cause = playerError.cause!!
                    // IO causes are split as follows. Response-code errors keep the HTTP status as
                    // the sub-code. Content-type and parser errors give 10 or 11, depending on
                    // whether ioErrorType is 4. HTTP and UDP source errors are split by network
                    // state. All remaining causes are checked for error code 1002, DRM session
                    // failures and missing files.
                    if (cause is IOException) {
                        if (cause is InvalidResponseCodeException) {
                            errorInfo = ErrorInfo(5, cause.responseCode)
                        } else if (cause !is InvalidContentTypeException && cause !is ParserException) {
                            val isHttpError = cause is HttpDataSourceException
                            if (!isHttpError && cause !is UdpDataSourceException) {
                                if (errorCode == 1002) {
                                    errorInfo = ErrorInfo(21, 0)
                                } else if (cause is DrmSessionException) {
                                    // A MediaDrmStateException has its diagnostic info parsed into
                                    // a code, which becomes the sub-code. Example: if
                                    // mapDrmErrorCode returns 6003, the error code is 28; any
                                    // mapped value outside 6002 to 6005 gives 27. The
                                    // MediaDrmResetException check is gated on sdkInt >= 23
                                    // because that platform class exists only from API 23.
                                    val drmCause = cause.cause!!
                                    if (drmCause is MediaDrm.MediaDrmStateException) {
                                        val drmErrorCode = PlatformUtil.parseDiagnosticErrorCode(drmCause.diagnosticInfo)
                                        val subErrorCode = when (PlatformUtil.mapDrmErrorCode(drmErrorCode)) {
                                            6002 -> 24
                                            6003 -> 28
                                            6004 -> 25
                                            6005 -> 26
                                            else -> 27
                                        }
                                        errorInfo = ErrorInfo(subErrorCode, drmErrorCode)
                                    } else if (PlatformUtil.sdkInt >= 23 && drmCause is MediaDrmResetException) {
                                        errorInfo = ErrorInfo(27, 0)
                                    } else if (drmCause is NotProvisionedException) {
                                        errorInfo = ErrorInfo(24, 0)
                                    } else if (drmCause is DeniedByServerException) {
                                        errorInfo = ErrorInfo(29, 0)
                                    } else if (drmCause is KeysExpiredException) {
                                        errorInfo = ErrorInfo(23, 0)
                                    } else if (drmCause is MissingSchemeDataException) {
                                        errorInfo = ErrorInfo(28, 0)
                                    } else {
                                        errorInfo = ErrorInfo(30, 0)
                                    }
                                } else if (cause is FileDataSourceException && cause.cause is FileNotFoundException) {
                                    // Looks two levels below the FileDataSourceException, under
                                    // its FileNotFoundException. An ErrnoException with errno
                                    // EACCES gives 32, and anything else, including no cause at
                                    // all, gives 31.
                                    val fileCause = cause.cause!!.cause
                                    if (fileCause is ErrnoException && fileCause.errno == OsConstants.EACCES) {
                                        errorInfo = ErrorInfo(32, 0)
                                    } else {
                                        errorInfo = ErrorInfo(31, 0)
                                    }
                                } else {
                                    errorInfo = ErrorInfo(9, 0)
                                }
                            } else if (NetworkTypeObserver.getInstance(context).getNetworkType() != 1) {
                                // Reached for HTTP or UDP source errors when the observer's
                                // network type is not 1. Unknown host gives 6, socket timeout
                                // gives 7, an HTTP source exception of type 1 gives 4, and
                                // everything else gives 8.
                                val networkCause = cause.cause
                                if (networkCause is UnknownHostException) {
                                    errorInfo = ErrorInfo(6, 0)
                                } else if (networkCause is SocketTimeoutException) {
                                    errorInfo = ErrorInfo(7, 0)
                                } else if (isHttpError && (cause as HttpDataSourceException).type == 1) {
                                    errorInfo = ErrorInfo(4, 0)
                                } else {
                                    errorInfo = ErrorInfo(8, 0)
                                }
                            } else {
                                // When the network type is 1, HTTP and UDP source errors map to 3
                                // without inspecting the nested cause.
                                errorInfo = ErrorInfo(3, 0)
                            }
                        } else {
                            errorInfo = ErrorInfo(if (isFileIoError) 10 else 11, 0)
                        }
                    } else {
                        // Non-IO causes are checked first against the renderer's format support: 0
                        // or 1 give 35, 3 gives 15, and 2 gives 23. Non-renderer errors, and
                        // renderer errors with any other support value, go on to the cause-type
                        // checks.
                        if (isRendererError && (rendererFormatSupport == 0 || rendererFormatSupport == 1)) {
                            errorInfo = ErrorInfo(35, 0)
                        } else if (isRendererError && rendererFormatSupport == 3) {
                            errorInfo = ErrorInfo(15, 0)
                        } else if (!isRendererError || rendererFormatSupport != 2) {
                            if (cause is CodecInitException) {
                                val diagnosticCode = PlatformUtil.parseDiagnosticErrorCode(cause.diagnosticInfo)
                                errorInfo = ErrorInfo(13, diagnosticCode)
                            } else if (cause is CodecDecoderException) {
                                errorInfo = ErrorInfo(14, cause.errorCode)
                            } else if (cause is OutOfMemoryError) {
                                // Out-of-memory errors share error code 14 with decoder errors but
                                // always carry sub-code 0.
                                errorInfo = ErrorInfo(14, 0)
                            } else if (cause is AudioInitException) {
                                errorInfo = ErrorInfo(17, cause.audioTrackState)
                            } else if (cause is AudioWriteException) {
                                errorInfo = ErrorInfo(18, cause.errorCode)
                            } else if (cause is MediaCodec.CryptoException) {
                                val cryptoErrorCode = cause.errorCode
                                // Uses the same mapping as the DRM state branch, with the crypto
                                // exception's own error code kept as the sub-code.
                                val subErrorCode = when (PlatformUtil.mapDrmErrorCode(cryptoErrorCode)) {
                                    6002 -> 24
                                    6003 -> 28
                                    6004 -> 25
                                    6005 -> 26
                                    else -> 27
                                }
                                errorInfo = ErrorInfo(subErrorCode, cryptoErrorCode)
                            } else {
                                errorInfo = ErrorInfo(22, 0)
                            }
                        } else {
                            errorInfo = ErrorInfo(23, 0)
                        }
                    }
                } else {
                    errorInfo = ErrorInfo(20, 0)
                }
                // The event is built with the time elapsed since listener start and the original
                // exception. It is sent on listener.executor, and the session is marked as having
                // reported events.
                val errorEvent = MetricsBuilders.errorEventBuilder()
                    .setTimeSinceCreatedMillis(now - listener.startTimeMs)
                    .setErrorCode(errorInfo.errorCode)
                    .setSubErrorCode(errorInfo.subErrorCode)
                    .setException(playerError)
                    .build()
                listener.executor.execute(IndexedRunnable(5, listener, errorEvent))
                listener.reportedEventsForSession = true
                listener.pendingPlayerError = null
                playbackState = 13
            }

            // When flag 2 is present and at least one of video, audio or text is selected, each of
            // those three with nothing selected has its current format cleared and a track-change
            // event with a null format sent. This happens only if a current format was set. When
            // nothing at all is selected, no format is cleared.
            if (events.flags.get(2)) {
                val tracks = (player as PlayerImpl).getCurrentTracks()
                val hasVideo = tracks.isTypeSelected(2)
                val hasAudio = tracks.isTypeSelected(1)
                val hasText = tracks.isTypeSelected(3)
                if (hasVideo || hasAudio || hasText) {
                    if (!hasVideo && !Objects.equals(listener.currentVideoFormat, null)) {
                        val reason = if (listener.currentVideoFormat == null) 1 else 0
                        listener.currentVideoFormat = null
                        listener.reportTrackChangeEvent(1, now, null, reason)
                    }
                    if (!hasAudio && !Objects.equals(listener.currentAudioFormat, null)) {
                        val reason = if (listener.currentAudioFormat == null) 1 else 0
                        listener.currentAudioFormat = null
                        listener.reportTrackChangeEvent(0, now, null, reason)
                    }
                    if (!hasText && !Objects.equals(listener.currentTextFormat, null)) {
                        val reason = if (listener.currentTextFormat == null) 1 else 0
                        listener.currentTextFormat = null
                        listener.reportTrackChangeEvent(2, now, null, reason)
                    }
                }
            }

            // Pending formats stored by invoke are consumed here once canReportPendingFormatUpdate
            // allows it. An event is sent only when the format differs from the current one. The
            // reason becomes 1 when there was no current format and the pending reason is 0.
            // Example: the first video format with reason 0 reports 1, and a later change with
            // reason 2 reports 2.
            if (listener.canReportPendingFormatUpdate(listener.pendingVideoFormat)) {
                val pending = listener.pendingVideoFormat
                val format = pending.format as Format
                // Video is held back while the height is -1. The pending update stays in place and
                // is retried on a later batch instead of being cleared.
                if (format.height != -1) {
                    val selectionReason = pending.selectionReason
                    if (!Objects.equals(listener.currentVideoFormat, format)) {
                        val reason = if (listener.currentVideoFormat == null && selectionReason == 0) 1 else selectionReason
                        listener.currentVideoFormat = format
                        listener.reportTrackChangeEvent(1, now, format, reason)
                    }
                    listener.pendingVideoFormat = null
                }
            }
            if (listener.canReportPendingFormatUpdate(listener.pendingAudioFormat)) {
                val pending = listener.pendingAudioFormat
                val format = pending.format as Format
                val selectionReason = pending.selectionReason
                if (!Objects.equals(listener.currentAudioFormat, format)) {
                    val reason = if (listener.currentAudioFormat == null && selectionReason == 0) 1 else selectionReason
                    listener.currentAudioFormat = format
                    listener.reportTrackChangeEvent(0, now, format, reason)
                }
                // Audio and text pending updates are cleared even when the format matches the
                // current one, so an unchanged format is not retried.
                listener.pendingAudioFormat = null
            }
            if (listener.canReportPendingFormatUpdate(listener.pendingTextFormat)) {
                val pending = listener.pendingTextFormat
                val format = pending.format as Format
                val selectionReason = pending.selectionReason
                if (!Objects.equals(listener.currentTextFormat, format)) {
                    val reason = if (listener.currentTextFormat == null && selectionReason == 0) 1 else selectionReason
                    listener.currentTextFormat = format
                    listener.reportTrackChangeEvent(2, now, format, reason)
                }
                listener.pendingTextFormat = null
            }

            // Maps the observer's network type to the value put in network events. Unlisted types,
            // such as 6 or 8, map to 1. An event is sent only when the mapped value differs from
            // the last one reported.
            val networkType = when (NetworkTypeObserver.getInstance(listener.context).getNetworkType()) {
                0 -> 0
                1 -> 9
                2 -> 2
                3 -> 4
                4 -> 5
                5 -> 6
                7 -> 3
                9 -> 8
                10 -> 7
                else -> 1
            }
            if (networkType != listener.currentNetworkType) {
                listener.currentNetworkType = networkType
                val networkEvent = MetricsBuilders.networkEventBuilder()
                    .setNetworkType(networkType)
                    .setTimeSinceCreatedMillis(now - listener.startTimeMs)
                    .build()
                listener.executor.execute(IndexedRunnable(4, listener, networkEvent))
            }

            // The seeking flag is cleared whenever the player is not in state 2. The fatal-error
            // flag is cleared whenever playbackInfo has no error, but it is set only in a batch
            // that contains flag 10.
            val playerImpl = player as PlayerImpl
            if (playerImpl.getPlaybackState() != 2) {
                listener.isSeeking = false
            }
            // verifyApplicationThread is called before each read of playbackInfo here and below.
            playerImpl.verifyApplicationThread()
            if (playerImpl.playbackInfo.playbackError == null) {
                listener.hasFatalError = false
            } else if (events.flags.get(10)) {
                listener.hasFatalError = true
            }
            // Seeking overrides everything and gives 5. A fatal error without seeking keeps 13
            // from above. Otherwise: state 4 gives 11. State 2 gives 2 if the previous value was
            // 0, 2 or 12; if not, it gives 7 when playWhenReady is off, else 10 or 6 depending on
            // suppression. State 3 gives 4, 9 or 3 in the same way. State 1 gives 12 unless the
            // previous value is 0, which is kept, and any other state keeps the previous value.
            // Example: previous 3, state 2, playing, not suppressed, gives 6.
            val state = playerImpl.getPlaybackState()
            if (listener.isSeeking) {
                playbackState = 5
            } else if (!listener.hasFatalError) {
                if (state == 4) {
                    playbackState = 11
                } else {
                    playbackState = 12
                    if (state == 2) {
                        val current = listener.currentPlaybackState
                        if (current != 0 && current != 2 && current != 12) {
                            if (!playerImpl.getPlayWhenReady()) {
                                playbackState = 7
                            } else {
                                playerImpl.verifyApplicationThread()
                                playbackState = if (playerImpl.playbackInfo.playbackSuppressionReason != 0) 10 else 6
                            }
                        } else {
                            playbackState = 2
                        }
                    } else if (state == 3) {
                        if (!playerImpl.getPlayWhenReady()) {
                            playbackState = 4
                        } else {
                            playerImpl.verifyApplicationThread()
                            playbackState = if (playerImpl.playbackInfo.playbackSuppressionReason != 0) 9 else 3
                        }
                    } else if (state != 1 || listener.currentPlaybackState == 0) {
                        playbackState = listener.currentPlaybackState
                    }
                }
            }
            // A state event is sent only when the derived state differs from the stored one. The
            // session is then marked as having reported events.
            if (listener.currentPlaybackState != playbackState) {
                listener.currentPlaybackState = playbackState
                listener.reportedEventsForSession = true
                val stateEvent = MetricsBuilders.stateEventBuilder()
                    .setState(listener.currentPlaybackState)
                    .setTimeSinceCreatedMillis(now - listener.startTimeMs)
                    .build()
                listener.executor.execute(IndexedRunnable(7, listener, stateEvent))
            }

            // Flag 1028 finishes the current session first, then removes every session and reports
            // created ones as finished with the event time for flag 1028. This leaves the manager
            // with no sessions. The session listener is null-checked here, unlike in the branches
            // above.
            if (events.flags.get(1028)) {
                val sessionManager = listener.sessionManager
                val eventTime = eventTimesByFlag.get(1028)!!
                synchronized(sessionManager) {
                    val currentSessionId = sessionManager.currentSessionId
                    if (currentSessionId != null) {
                        val current = sessionManager.sessions.get(currentSessionId) as SessionDescriptor
                        sessionManager.finishCurrentSession(current)
                    }
                    val iterator = sessionManager.sessions.values.iterator()
                    while (iterator.hasNext()) {
                        val session = iterator.next() as SessionDescriptor
                        iterator.remove()
                        if (session.isCreated) {
                            val sessionListener = sessionManager.listener
                            if (sessionListener != null) {
                                sessionListener.onSessionFinished(eventTime, session.sessionId)
                            }
                        }
                    }
                }
                return
            }
            return
        }
    }

    /**
     * The `imageReader` argument is not used; the captured reader is always what is passed on to
     * the captured listener. Kind 19 expects a MetadataImageReader, and every other kind expects a
     * ForwardingImageReader.
     */
    override fun notifyListener(imageReader: ImageReaderProxy?) {
        if (kind == 19) {
            val reader = first as MetadataImageReader
            val listener = second as ImageAvailableListener
            listener.notifyListener(reader)
            return
        } else {
            val reader = first as ForwardingImageReader
            val listener = second as ImageAvailableListener
            listener.notifyListener(reader)
            return
        }
    }

    /**
     * Kind 7 deletes the given event ids from the uploader's SqliteEventStore. Every other kind
     * records dropped-event counts. Both return null.
     */
    override fun runDatabaseTask(): Any? {
        if (kind == 7) {
            val uploader = first as Uploader
            val eventIds = second as Iterable<*>
            val store = uploader.eventStore as SqliteEventStore
            // When the id collection is empty, no statement is compiled and nothing is deleted.
            // Otherwise all ids go into a single IN clause built by toIdList.
            if (eventIds.iterator().hasNext()) {
                val query = "DELETE FROM events WHERE _id in " + SqliteEventStore.toIdList(eventIds)
                store.getDatabase().compileStatement(query).execute()
            }
            return null
        } else {
            val uploader = first as Uploader
            // Each map entry pairs a log source with its dropped count. Each entry is recorded
            // separately under DropReason.INVALID_PAYLOD, with the Int count widened to Long.
            for (entry in (second as HashMap<*, *>).entries) {
                val counter = uploader.metricsCounter
                val count = (entry.value as Int).toLong()
                val logSource = entry.key as String
                (counter as SqliteEventStore).recordLogEventDropped(count, DropReason.INVALID_PAYLOD, logSource)
            }
            return null
        }
    }

    /**
     * Stores a newly loaded track format as a pending update on the listener, tagged with the
     * session id for this event's timeline and media period; onAnalyticsEvents reports it later.
     * Events without a media period id are ignored. Track types 0 and 2 go to the video slot, 1 to
     * audio and 3 to text, and other types are dropped. A newer update replaces one not yet
     * reported.
     */
    override fun invoke(o: Any?) {
        val eventTime = first as EventTime
        val loadData = second as MediaLoadData
        val listener = o as MetricsListener
        val mediaPeriodId = eventTime.mediaPeriodId
        if (mediaPeriodId != null) {
            val format = loadData.trackFormat!!
            val selectionReason = loadData.trackSelectionReason
            val sessionManager = listener.sessionManager
            val timeline = eventTime.timeline
            val sessionId = sessionManager.sessionIdFor(timeline, mediaPeriodId)
            val update = PendingFormatUpdate(selectionReason, 0, format, sessionId)
            when (loadData.trackType) {
                0, 2 -> listener.pendingVideoFormat = update
                1 -> listener.pendingAudioFormat = update
                3 -> listener.pendingTextFormat = update
            }
        }
    }

    /**
     * Reduces a WebRTC stats report to one CallMediaStats snapshot for the captured handler. The
     * snapshot is tagged with the request's id so the caller can match it to its request.
     */
    override fun onStatsDelivered(report: RTCStatsReport) {
        val onStats = first as StatsHandler
        val request = second as StatsRequest

        // Each stats object becomes a (type, members) pair. The outbound, inbound and
        // remote-inbound lists below are filters over these pairs by type.
        val entries = report.statsMap.values.map { stats -> stats.type to stats.members }
        val requestId = request.requestId

        val outbound = entries.filter { (type, _) -> type == "outbound-rtp" }.map { (_, members) -> members }
        val inbound = entries.filter { (type, _) -> type == "inbound-rtp" }.map { (_, members) -> members }
        val remoteInbound = entries.filter { (type, _) -> type == "remote-inbound-rtp" }.map { (_, members) -> members }

        // Only a candidate pair whose members flag it as selected or nominated is used. If several
        // qualify, the map's iteration order decides which one is taken first.
        val candidatePair = entries.firstOrNull { (type, members) ->
            type == "candidate-pair" && (members["selected"] == true || members["nominated"] == true)
        }?.second

        // Received and lost packet counts are summed across all inbound streams, and a stream
        // missing a value is skipped instead of counted as zero.
        val packetsReceived = inbound.mapNotNull { StatsValues.readDouble("packetsReceived", it) }.sum()
        val packetsLost = inbound.mapNotNull { StatsValues.readDouble("packetsLost", it) }.sum()

        // The video stream is found by `kind`, falling back to `mediaType` when `kind` is absent.
        val videoOutbound = outbound.firstOrNull { (it["kind"] ?: it["mediaType"]) == "video" }

        // Round-trip time prefers the selected candidate pair's currentRoundTripTime, falling back
        // to the first remote-inbound roundTripTime. WebRTC reports these in seconds, so they are
        // scaled to milliseconds: 0.045 becomes 45.0.
        val roundTripTime = candidatePair?.let { StatsValues.readDouble("currentRoundTripTime", it) }
            ?: remoteInbound.firstNotNullOfOrNull { StatsValues.readDouble("roundTripTime", it) }
        val roundTripTimeMs = roundTripTime?.let { it * 1000 }

        // Jitter comes from the first inbound stream that reports it and is converted from seconds
        // to milliseconds in the same way.
        val jitter = inbound.firstNotNullOfOrNull { StatsValues.readDouble("jitter", it) }
        val jitterMs = jitter?.let { it * 1000 }

        // Loss is lost divided by received plus lost, as a percentage clamped to 0..100, and null
        // when both sums are zero. Example: 950 received and 50 lost give 5.0. The clamp matters
        // because packetsLost can be negative in WebRTC stats.
        val totalPackets = packetsReceived + packetsLost
        val packetLossPercent = if (totalPackets > 0.0) {
            (100 * packetsLost / totalPackets).coerceIn(0.0, 100.0)
        } else {
            null
        }

        // Bytes sent is null, not zero, when no outbound stream reports bytesSent. Otherwise each
        // value is truncated to Long and the values are summed. Bytes received below follows the
        // same rule.
        val bytesSent = outbound
            .mapNotNull { StatsValues.readDouble("bytesSent", it)?.toLong() }
            .takeIf { it.isNotEmpty() }
            ?.sum()

        val bytesReceived = inbound
            .mapNotNull { StatsValues.readDouble("bytesReceived", it)?.toLong() }
            .takeIf { it.isNotEmpty() }
            ?.sum()

        // Frame width, height and rate come only from the first video outbound stream and are null
        // when there is none. Width and height are truncated to Int.
        val frameWidth = videoOutbound?.let { StatsValues.readDouble("frameWidth", it) }?.toInt()
        val frameHeight = videoOutbound?.let { StatsValues.readDouble("frameHeight", it) }?.toInt()
        val framesPerSecond = videoOutbound?.let { StatsValues.readDouble("framesPerSecond", it) }

        onStats.invoke(
            CallMediaStats(
                roundTripTimeMs,
                jitterMs,
                packetLossPercent,
                bytesSent,
                bytesReceived,
                frameWidth,
                frameHeight,
                framesPerSecond,
                requestId
            )
        )
    }

    /**
     * Loads up to loadBatchSize events for the given transport context. It then tops the batch up
     * from the same backend at each other priority, in Priority.values() order, until the batch is
     * full. Finally it attaches the event_metadata rows to the loaded events.
     */
    override fun applyToDatabase(o: Any?): Any? {
        val store = first as SqliteEventStore
        val transportContext = second as TransportContext
        val database = o as SQLiteDatabase
        val config = store.config
        val events = store.loadEvents(database, transportContext, config.loadBatchSize)
        for (priority in Priority.values()) {
            if (priority != transportContext.priority) {
                // `remaining` is recomputed for each priority, so later priorities only fill what
                // earlier loads left. Example: a batch size of 100 with 70 already loaded allows
                // 30 more, and the loop stops once nothing remains.
                val remaining = config.loadBatchSize - events.size
                if (remaining <= 0) {
                    break
                }
                // Each extra query reuses the original context's backend name and extras, changing
                // only the priority.
                val builder = TransportContext.builder()
                builder.setBackendName(transportContext.backendName)
                if (priority == null) {
                    throw NullPointerException("Null priority")
                }
                builder.priority = priority
                builder.extras = transportContext.extras
                events.addAll(store.loadEvents(database, builder.build(), remaining))
            }
        }

        val metadataById = HashMap<Long, MutableSet<EventMetadata>>()
        // Builds a comma-separated id list for the IN selection; for example, ids 4 and 9 give
        // event_id IN (4,9). The separator is skipped after the last id.
        val selection = StringBuilder("event_id IN (")
        for (index in 0 until events.size) {
            selection.append(events[index].id)
            if (index < events.size - 1) {
                selection.append(',')
            }
        }
        selection.append(')')
        val cursor = database.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            selection.toString(),
            null,
            null,
            null,
            null
        )
        // Rows are grouped into a set per event id, created on first sight. The cursor is closed
        // in finally even when reading a row throws.
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                var metadata = metadataById[eventId]
                if (metadata == null) {
                    metadata = HashSet()
                    metadataById[eventId] = metadata
                }
                // The column indexes follow the projection order: 0 is event_id, 1 is name, 2 is
                // value.
                metadata.add(EventMetadata(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            cursor.close()
        }

        // Attach the loaded metadata to each event that has some.
        val iterator = events.listIterator()
        // Events with metadata are rebuilt rather than changed: a new PersistedEvent with the same
        // id and transport context replaces the entry in place through the list iterator. The
        // returned list therefore keeps the load order, and events without metadata are left as
        // loaded.
        while (iterator.hasNext()) {
            val event = iterator.next()
            val eventId = event.id
            if (!metadataById.containsKey(eventId)) {
                continue
            }
            val eventBuilder = event.event.toBuilder()
            for (metadata in metadataById[eventId]!!) {
                eventBuilder.addMetadata(metadata.name, metadata.value)
            }
            val eventContext = event.transportContext
            val internal = eventBuilder.build()
            iterator.set(PersistedEvent(eventId, eventContext, internal))
        }
        return events
    }
}
