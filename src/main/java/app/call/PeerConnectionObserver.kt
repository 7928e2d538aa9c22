/*
 * Relays peer connection events to CallManager2: local ICE candidates go out as candidate signals,
 * remote tracks are stored on the owner, and ICE state changes drive the call status and
 * reconnects. Status changes are posted to the main handler; the remaining callbacks do nothing.
 */
package app.call

import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.VideoTrack

internal class PeerConnectionObserver(
    private val owner: CallManager2,
) : PeerConnection.Observer {
    override fun onIceCandidate(candidate: IceCandidate) {
        // Without a room id the candidate is dropped, since there is nowhere to signal it.
        val roomId = owner.roomId ?: return
        owner.sendSignal(
            roomId = roomId,
            type = "candidate",
            candidate = candidate.sdp,
            sdpMid = candidate.sdpMid,
            sdpMLineIndex = candidate.sdpMLineIndex,
        )
    }

    override fun onAddStream(stream: org.webrtc.MediaStream) {
        stream.videoTracks.firstOrNull()?.let { owner._remoteVideoTrack.value = it }
    }

    override fun onAddTrack(receiver: RtpReceiver, streams: Array<MediaStream>) {
        val videoTrack = receiver.track() as? VideoTrack
        if (videoTrack != null) {
            owner._remoteVideoTrack.value = videoTrack
        }
        val audioTrack = receiver.track() as? AudioTrack
        if (audioTrack != null) {
            owner.remoteAudioTrack = audioTrack
            // Matches the current mute flag, so a track arriving while muted starts silent.
            audioTrack.setEnabled(!owner.audioMuted)
        }
    }

    override fun onIceConnectionChange(state: PeerConnection.IceConnectionState) {
        val handler = owner.mainHandler
        when (state) {
            PeerConnection.IceConnectionState.CONNECTED,
            PeerConnection.IceConnectionState.COMPLETED,
                -> {
                // A working link clears the attempt count and any queued retry, so a later
                // disconnect or failure starts fresh and a stale retry never fires.
                owner.attemptCount = 0
                owner.pendingRetry?.let { handler.removeCallbacks(it) }
                owner.pendingRetry = null
                handler.post {
                    owner.setStateIfActive(CallStatus.CONNECTED)
                }
            }

            PeerConnection.IceConnectionState.DISCONNECTED -> {
                handler.post {
                    owner.setStateIfActive(CallStatus.CONNECTING)
                }
                if (
                    owner.shouldReconnect &&
                    owner._callState.value != CallStatus.CLOSED
                ) {
                    // Only one retry is queued at a time; if ICE reconnects within the 1500 ms,
                    // the connected branch removes it before it runs.
                    owner.pendingRetry?.let { handler.removeCallbacks(it) }
                    val retry = ReconnectTask(owner, 1)
                    owner.pendingRetry = retry
                    handler.postDelayed(retry, 1500)
                }
            }

            PeerConnection.IceConnectionState.FAILED -> {
                // With attemptCount at 0 or 1 a reconnect is scheduled; at 2 or more, or with
                // reconnects off, the error is reported.
                if (owner.shouldReconnect && owner.attemptCount < 2) {
                    owner.scheduleReconnect()
                } else {
                    owner.reportError("ICE 媒体连接失败")
                }
            }

            else -> Unit
        }
    }

    override fun onSignalingChange(state: PeerConnection.SignalingState) = Unit

    override fun onIceConnectionReceivingChange(receiving: Boolean) = Unit

    override fun onIceGatheringChange(state: PeerConnection.IceGatheringState) = Unit

    override fun onIceCandidatesRemoved(candidates: Array<IceCandidate>) = Unit

    override fun onRenegotiationNeeded() = Unit

    override fun onDataChannel(channel: DataChannel) = Unit

    override fun onRemoveStream(stream: org.webrtc.MediaStream) = Unit
}
