/*
 * Receives a locally created session description and sets it as the peer connection's local
 * description, passing a SendSdpObserver that holds it; nothing happens while peerConnection is
 * null.
 */
package app.call

import app.profile2.SdpObserverHelpers
import org.webrtc.SessionDescription

internal class LocalSdpObserver(
    private val owner: CallManager2,
    private val kind: Int,
) : SdpObserverHelpers() {
    override fun onCreateSuccess(description: SessionDescription) {
        when (kind) {
            0 -> owner.peerConnection?.setLocalDescription(
                SendSdpObserver(owner, description),
                description,
            )
            else -> owner.peerConnection?.setLocalDescription(
                SendSdpObserver(owner, description),
                description,
            )
        }
    }
}
