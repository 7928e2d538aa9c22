/*
 * Completes the setting of a local description. On success the offer or answer is sent with its
 * SDP to the current room, or dropped if roomId is null, and failures go to reportError.
 */
package app.call

import app.profile2.SdpObserverHelpers
import org.webrtc.SessionDescription

class SendSdpObserver(
    val owner: CallManager2,
    val description: SessionDescription,
) : SdpObserverHelpers() {
    override fun onSetSuccess() {
        val roomId = owner.roomId ?: return
        // Any type other than OFFER is sent as answer.
        val type = if (description.type == SessionDescription.Type.OFFER) "offer" else "answer"
        owner.sendSignal(
            roomId = roomId,
            type = type,
            sdp = description.description,
        )
    }

    override fun onSetFailure(error: String) {
        owner.reportError(error)
    }
}
