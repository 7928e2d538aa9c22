/*
 * Completes setRemoteDescription for CallManager2. On success it records the key, marks the
 * description as set, drains the queued ICE candidates in order and, for an offer, creates the
 * answer. On failure it only reports the error, so the key stays unrecorded and the same
 * description can be tried again.
 */
package app.call

import app.profile2.SdpObserverHelpers
import org.webrtc.MediaConstraints
import org.webrtc.SessionDescription

class RemoteSdpObserver(
    val owner: CallManager2,
    val sdpKey: String,
    val description: SessionDescription,
) : SdpObserverHelpers() {
    override fun onSetSuccess() {
        val pending = owner.pendingIceCandidates
        owner.remoteDescriptionKey = sdpKey
        owner.remoteDescriptionSet = true
        while (pending.isNotEmpty()) {
            owner.peerConnection?.addIceCandidate(pending.removeFirst())
        }
        if (description.type == SessionDescription.Type.OFFER) {
            owner.peerConnection?.createAnswer(
                LocalSdpObserver(owner, 0),
                MediaConstraints(),
            )
        }
    }

    override fun onSetFailure(error: String) {
        owner.reportError(error)
    }
}
