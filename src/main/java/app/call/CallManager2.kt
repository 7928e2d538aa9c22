/*
 * Runs one WebRTC call: it builds the peer-connection factory, adds microphone and optional camera
 * tracks, trades offers, answers and ICE candidates with the other side, and tears it all down.
 * Incoming signals pass through handleSignal. It filters them by room, holds them in signalBuffer
 * while no peer connection exists, and otherwise applies descriptions or candidates. Early
 * candidates wait in pendingIceCandidates until RemoteSdpObserver drains them. Outgoing signals
 * leave through sendSignal, either via the relay or as a CALL_SIGNAL request. Status is published
 * as StateFlows; once release sets CLOSED, setStateIfActive and fail no longer change it.
 */
package app.call

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.chat.MessageSendReference
import app.chat.StateSetterLambda
import app.core.CallSignal
import lorvenix.core.CallSignalClient
import lorvenix.core.TurnConfig
import lorvenix.core.TurnServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import app.dispatch.ErrorRunnable
import app.profile2.putLong
import app.profile2.putString
import buffer.SignalBuffer
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource
import org.webrtc.audio.JavaAudioDeviceModule
import transport.RelaySignaler

/**
 * 通话管理器：负责 WebRTC 连接与通话信令。
 */
class CallManager2(
    context: Context,
    private val signalingClient: CallSignalClient,
    private val sessionStore: StateSetterLambda,
    relayClient: MessageSendReference?,
) {
    /** 设置后信令经由中继发送。 */
    private val relayClient: RelaySignaler? = relayClient

    /** 应用上下文。 */
    private val appContext = context.applicationContext

    /** 主线程 Handler，用于投递错误回调与重连任务。 */
    internal val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Backing flow for the call status. release sets it to CLOSED, and from then on
     * setStateIfActive and fail refuse to change it.
     */
    internal val _callState = MutableStateFlow(CallStatus.IDLE)
    val callState: StateFlow<CallStatus> = _callState.asStateFlow()

    /**
     * Set to the camera track by addLocalTracks only when mediaType is video, and reset to null by
     * release.
     */
    internal val _localVideoTrack = MutableStateFlow<MediaStreamTrack?>(null)
    val localVideoTrack: StateFlow<MediaStreamTrack?> = _localVideoTrack.asStateFlow()

    /**
     * Public and mutable; within this class it is only reset to null, by release.
     */
    val _remoteVideoTrack = MutableStateFlow<MediaStreamTrack?>(null)
    val remoteVideoTrack: StateFlow<MediaStreamTrack?> = _remoteVideoTrack.asStateFlow()

    /**
     * Becomes true once a local camera track has been added; release sets it back to false.
     */
    internal val _videoEnabled = MutableStateFlow(false)
    val videoEnabled: StateFlow<Boolean> = _videoEnabled.asStateFlow()

    /**
     * Created by initFactory and dereferenced with !! in addLocalTracks, so initFactory must run
     * before tracks are added.
     */
    internal var peerConnectionFactory: PeerConnectionFactory? = null
    var peerConnection: PeerConnection? = null
    private var eglBase: EglBase? = null
    internal var cameraCapturer: CameraVideoCapturer? = null
    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    private var audioSource: AudioSource? = null
    internal var localAudioTrack: AudioTrack? = null
    var remoteAudioTrack: AudioTrack? = null
    var audioMuted = false
    private var localVideoSource: VideoSource? = null
    /**
     * ICE candidates that arrive before the remote description is applied. RemoteSdpObserver
     * drains them in arrival order once setRemoteDescription succeeds.
     */
    val pendingIceCandidates = ArrayDeque<IceCandidate>()
    /**
     * Holds signals for the current room that arrive while peerConnection is still null. joinRoom
     * empties it when the room changes.
     */
    internal val signalBuffer = SignalBuffer(1)
    /**
     * Set to true by RemoteSdpObserver after a successful setRemoteDescription; it decides whether
     * handleSignal queues or applies a candidate.
     */
    var remoteDescriptionSet = false
    /**
     * Type and SDP text of the last applied remote description, which applyRemoteDescription
     * compares against to skip a repeated identical description.
     */
    var remoteDescriptionKey: String? = null
    /**
     * Only the exact value video makes addLocalTracks open the camera; any other value gives an
     * audio-only call.
     */
    var mediaType = "voice"
    var roomId: String? = null
    /**
     * While this is false, scheduleReconnect does nothing.
     */
    var shouldReconnect = false
    /**
     * Both counters grow by one per scheduled reconnect, and nothing in this class resets them,
     * release included.
     */
    var attemptCount = 0
    var totalAttempts = 0
    var pendingRetry: ReconnectTask? = null
    internal val peerObserver = PeerConnectionObserver(this)
    private val cameraEventsHandler = CameraEventsForwarder(this)

    /** 当前 EGL 上下文，未初始化时为 null。 */
    val eglContext: EglBase.Context?
        get() = eglBase?.eglBaseContext

    /**
     * Accepts the room only while no peer connection exists or when it names the current room;
     * otherwise the call is ignored. If the buffer is keyed to another room, its queued signals
     * are dropped, but rejoining the same room keeps them. Example: with the buffer on room A,
     * joinRoom(B) before connecting clears the queue and rekeys it to B.
     */
    fun joinRoom(room: String) {
        if (peerConnection == null || this.roomId == room) {
            this.roomId = room
            if (signalBuffer.roomId != room) {
                signalBuffer.queue.clear()
                signalBuffer.roomId = room
            }
        }
    }

    /**
     * The process-wide WebRTC initialisation runs once, via double-checked locking on the volatile
     * flag. The EGL base and the factory, by contrast, are rebuilt on every call.
     */
    fun initFactory() {
        val context = appContext
        if (!factoryInitialized) {
            synchronized(INIT_LOCK) {
                if (!factoryInitialized) {
                    val options = PeerConnectionFactory.InitializationOptions
                        .builder(context)
                        .createInitializationOptions()
                    PeerConnectionFactory.initialize(options)
                    factoryInitialized = true
                }
            }
        }

        // Created before the factory because the encoder and decoder factories both take its
        // context.
        eglBase = EglBase.create()
        val audioDeviceModule = JavaAudioDeviceModule.builder(appContext)
            .setUseHardwareAcousticEchoCanceler(true)
            .setUseHardwareNoiseSuppressor(true)
            .setEnableVolumeLogger(false)
            .createAudioDeviceModule()

        peerConnectionFactory = PeerConnectionFactory.builder()
            .setAudioDeviceModule(audioDeviceModule)
            .setVideoEncoderFactory(
                DefaultVideoEncoderFactory(eglBase!!.eglBaseContext, true, true),
            )
            .setVideoDecoderFactory(DefaultVideoDecoderFactory(eglBase!!.eglBaseContext))
            .createPeerConnectionFactory()
        audioDeviceModule.release()
    }

    /**
     * Returns early without a peer connection and throws if the factory is null. Audio is always
     * added. For video, it prefers Camera2 when supported and picks the first front-facing camera,
     * else the first device. It throws IllegalStateException if no camera exists or the capturer
     * cannot be created.
     */
    fun addLocalTracks() {
        val pc = peerConnection ?: return
        audioSource = peerConnectionFactory!!.createAudioSource(MediaConstraints())
        localAudioTrack = peerConnectionFactory!!.createAudioTrack(AUDIO_TRACK_ID, audioSource)

        pc.addTrack(localAudioTrack!!, listOf(STREAM_ID))

        if (mediaType == "video") {
            localVideoSource = peerConnectionFactory!!.createVideoSource(false)
            val capturerEnumerator: org.webrtc.CameraEnumerator = if (Camera2Enumerator.isSupported(appContext)) {
                Camera2Enumerator(appContext)
            } else {
                Camera1Enumerator(false)
            }
            // 优先选择前置摄像头，否则取第一个摄像头。
            val cameraName = capturerEnumerator.deviceNames
                .firstOrNull { capturerEnumerator.isFrontFacing(it) }
                ?: capturerEnumerator.deviceNames.firstOrNull()
                ?: error("未找到可用摄像头")
            val cameraCapturerCandidate = capturerEnumerator.createCapturer(cameraName, cameraEventsHandler)
                ?: error("无法打开摄像头")
            cameraCapturer = cameraCapturerCandidate
            // Bound to the same EGL context as the codecs; release stops the capturer before
            // disposing this helper.
            surfaceTextureHelper = SurfaceTextureHelper.create("acme-capture", eglBase!!.eglBaseContext)
            cameraCapturer!!.initialize(surfaceTextureHelper, appContext, localVideoSource!!.capturerObserver)
            // Capture starts at 640x480 and 24 fps before the track is published and added to the
            // same stream id as audio.
            cameraCapturer!!.startCapture(640, 480, 24)

            val videoTrack = peerConnectionFactory!!.createVideoTrack(VIDEO_TRACK_ID, localVideoSource)
            videoTrack.setEnabled(true)
            _localVideoTrack.value = videoTrack
            _videoEnabled.value = true
            pc.addTrack(videoTrack, listOf(STREAM_ID))
        }
    }

    /**
     * With iceRestart, the mandatory IceRestart constraint asks WebRTC for fresh ICE credentials.
     * Without a peer connection this is a no-op, and the result goes to LocalSdpObserver.
     */
    fun createOffer(iceRestart: Boolean) {
        val mediaConstraints = MediaConstraints()
        if (iceRestart) {
            mediaConstraints.mandatory.add(
                MediaConstraints.KeyValuePair("IceRestart", "true"),
            )
        }
        peerConnection?.createOffer(LocalSdpObserver(this, 1), mediaConstraints)
    }

    /**
     * Deduplicates by type plus SDP text, so an offer delivered twice gives the same key
     * OFFER:<sdp>. The key is stored only in RemoteSdpObserver.onSetSuccess, so a copy arriving
     * after that success is dropped, while two copies arriving before it are both applied.
     */
    fun applyRemoteDescription(description: SessionDescription) {
        val key = "${description.type}:${description.description}"
        if (key == remoteDescriptionKey) return
        peerConnection?.setRemoteDescription(
            RemoteSdpObserver(this, key, description),
            description,
        )
    }

    /**
     * Drops signals whose room id is blank or differs from roomId, so joinRoom must run first, and
     * a null roomId rejects everything. Type matching ignores case, unknown types are ignored, and
     * offers or answers without SDP are dropped.
     */
    fun handleSignal(event: CallSignal) {
        val sdp = event.sdp
        val signalRoomId = event.roomId
        if (signalRoomId.isBlank() || signalRoomId != roomId) return

        if (peerConnection == null) {
            // If the buffer throws, the error is reported on the main thread, falling back to a
            // fixed message when the exception has none.
            runCatching { signalBuffer.offer(event) }
                .onFailure {
                    reportError(it.message ?: "通话信令积压")
                }
            return
        }

        when (event.type?.lowercase(Locale.ROOT)) {
            "offer" -> {
                if (sdp != null) {
                    applyRemoteDescription(SessionDescription(SessionDescription.Type.OFFER, sdp))
                }
            }
            "answer" -> {
                if (sdp != null) {
                    applyRemoteDescription(SessionDescription(SessionDescription.Type.ANSWER, sdp))
                }
            }
            "candidate" -> {
                val candidateValue = event.candidate ?: return
                // A missing mid defaults to "0" and a missing line index to 0.
                val candidate = IceCandidate(
                    event.sdpMid ?: "0",
                    event.sdpMLineIndex ?: 0,
                    candidateValue,
                )
                // WebRTC needs a remote description before candidates can be added, so until then
                // they wait in the queue.
                if (!remoteDescriptionSet) {
                    pendingIceCandidates.addLast(candidate)
                } else {
                    peerConnection?.addIceCandidate(candidate)
                }
            }
        }
    }

    /**
     * Teardown order matters: the capturer stops before its helper and source are disposed, the
     * connection closes before its tracks and sources go, and the factory and EGL base go last.
     * stopCapture and factory disposal are wrapped in runCatching so a failure there does not halt
     * the rest. Every step is null-guarded, so a second call changes nothing.
     */
    fun release() {
        // Removes a queued reconnect so it cannot run after the objects below are released.
        pendingRetry?.let(mainHandler::removeCallbacks)
        pendingRetry = null

        runCatching { cameraCapturer?.stopCapture() }
        cameraCapturer?.dispose()
        cameraCapturer = null

        surfaceTextureHelper?.dispose()
        surfaceTextureHelper = null

        peerConnection?.close()
        peerConnection?.dispose()
        peerConnection = null

        localAudioTrack?.dispose()
        localAudioTrack = null
        remoteAudioTrack = null
        audioMuted = false
        audioSource?.dispose()
        audioSource = null

        localVideoSource?.dispose()
        localVideoSource = null

        runCatching { peerConnectionFactory?.dispose() }
        peerConnectionFactory = null

        eglBase?.release()
        eglBase = null

        // Buffered signals and the room binding are cleared so that a later joinRoom starts fresh.
        pendingIceCandidates.clear()
        signalBuffer.queue.clear()
        signalBuffer.roomId = null
        remoteDescriptionSet = false
        remoteDescriptionKey = null
        roomId = null

        _localVideoTrack.value = null
        _remoteVideoTrack.value = null
        _videoEnabled.value = false
        _callState.value = CallStatus.CLOSED
    }

    /**
     * Proceeds only when reconnecting is allowed, a peer connection exists and the call is not
     * CLOSED. It then bumps both counters and posts a ReconnectTask to the main thread with no
     * delay.
     */
    fun scheduleReconnect() {
        if (!shouldReconnect || peerConnection == null || _callState.value == CallStatus.CLOSED) return
        attemptCount += 1
        totalAttempts += 1
        val task = ReconnectTask(this, 0)
        mainHandler.post(task)
    }

    /**
     * When a relay is set, the signal goes there as is and no failure is reported here. Otherwise
     * a JSON object is built in insertion order: roomId, type, a random signalNonce, clientSeq,
     * the optional fields only when non-null, and the session deviceId. It is sent as CALL_SIGNAL,
     * and a false return is reported.
     */
    fun sendSignal(
        roomId: String,
        type: String,
        sdp: String? = null,
        candidate: String? = null,
        sdpMid: String? = null,
        sdpMLineIndex: Int? = null,
    ) {
        val relay = relayClient
        if (relay != null) {
            relay.sendSignal(roomId, type, sdp, candidate, sdpMid, sdpMLineIndex)
            return
        }
        val payload = LinkedHashMap<String, JsonElement>()
        putString(payload, "roomId", roomId)
        putString(payload, "type", type)
        putString(payload, "signalNonce", UUID.randomUUID().toString())
        // nanoTime is monotonic only within one process, so clientSeq orders this device's signals
        // but cannot be compared across devices or restarts.
        putLong(payload, "clientSeq", System.nanoTime())
        if (sdp != null) {
            putString(payload, "sdp", sdp)
        }
        if (candidate != null) {
            putString(payload, "candidate", candidate)
        }
        if (sdpMid != null) {
            putString(payload, "sdpMid", sdpMid)
        }
        if (sdpMLineIndex != null) {
            putLong(payload, "sdpMLineIndex", sdpMLineIndex.toLong())
        }
        putString(payload, "deviceId", signalingClient.session.deviceId)
        val sent = signalingClient.sendRequest(JsonObject(payload), "CALL_SIGNAL")
        if (!sent) {
            reportError("通话信令发送失败")
        }
    }

    /**
     * Posts to the main looper instead of handling the error inline, so callers on WebRTC threads
     * do not handle it on their own thread.
     */
    fun reportError(message: String) {
        val task = ErrorRunnable(9, this, message)
        mainHandler.post(task)
    }

    /** The last failure of the media link, with FAILED. */
    var lastError: String? = null

    /** Moves the media link to [status] unless it has been released. */
    fun setStateIfActive(status: CallStatus) {
        // Because peerConnection is also checked, a change requested before the connection exists
        // is dropped as well, not only one after release.
        if (_callState.value != CallStatus.CLOSED && peerConnection != null) _callState.value = status
    }

    /**
     * A no-op until addLocalTracks has created the track, and it leaves audioMuted untouched.
     */
    fun setMicrophoneEnabled(enabled: Boolean) {
        localAudioTrack?.setEnabled(enabled)
    }

    /**
     * Stores the message before switching to FAILED so observers of the state can read lastError.
     * Unlike setStateIfActive, it works without a peer connection and is ignored only after
     * release.
     */
    fun fail(message: String) {
        if (_callState.value == CallStatus.CLOSED) return
        lastError = message
        _callState.value = CallStatus.FAILED
    }

    companion object {
        /** PeerConnectionFactory 全局只初始化一次。 */
        @Volatile
        private var factoryInitialized = false

        /** 配置中没有可用服务器时，返回一个公共 STUN 服务器。 */
        fun buildIceServers(config: TurnConfig): List<PeerConnection.IceServer> {
            // Each entry is decoded as a TurnServer, which throws on a malformed entry, and
            // expands into one IceServer per URL. Credentials are attached only when username and
            // credential are both non-blank. Example: one entry with two URLs, a user and a blank
            // credential gives two servers without credentials.
            val result = mutableListOf<PeerConnection.IceServer>()
            config.iceServers.map { Json.decodeFromJsonElement(TurnServer.serializer(), it) }.forEach { server ->
                val urls = server.urls.ifEmpty { emptyList() }
                val username = server.username
                val credential = server.credential
                val servers = urls.map { url ->
                    val builder = PeerConnection.IceServer.builder(url)
                    if (!username.isNullOrBlank() && !credential.isNullOrBlank()) {
                        builder.setUsername(username).setPassword(credential)
                    }
                    builder.createIceServer()
                }
                result += servers
            }
            if (result.isEmpty()) {
                return listOf(
                    PeerConnection.IceServer.builder("stun:stun.l.google.com:19302")
                        .createIceServer(),
                )
            }
            return result
        }

        /**
         * Guards the one-time PeerConnectionFactory.initialize call in initFactory.
         */
        private val INIT_LOCK = InitLock()

        /**
         * Track ids given to the factory; audio and video are added under the single STREAM_ID.
         */
        private const val AUDIO_TRACK_ID = "acme-audio"
        private const val VIDEO_TRACK_ID = "acme-video"
        private const val STREAM_ID = "acme-stream"
    }
}
