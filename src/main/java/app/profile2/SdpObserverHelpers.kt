/*
 * An SdpObserver whose callbacks all do nothing, so subclasses override only the ones they need.
 */
package app.profile2

import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

abstract class SdpObserverHelpers : SdpObserver {
    override fun onCreateSuccess(sdp: SessionDescription) {
    }

    override fun onSetSuccess() {
    }

    override fun onCreateFailure(error: String) {
    }

    override fun onSetFailure(error: String) {
    }
}
