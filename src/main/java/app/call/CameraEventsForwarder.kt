/*
 * Turns camera capturer callbacks into error reports on the peer. Errors, freezes and disconnects
 * are all reported, and the opening, first-frame and closed events are ignored.
 */
package app.call

import org.webrtc.CameraVideoCapturer

internal class CameraEventsForwarder(val peer: CallManager2) : CameraVideoCapturer.CameraEventsHandler {

    override fun onCameraError(errorDescription: String) {
        peer.reportError(errorDescription)
    }

    override fun onCameraDisconnected() {
        peer.reportError("摄像头已断开")
    }

    override fun onCameraFreezed(errorDescription: String) {
        peer.reportError(errorDescription)
    }

    override fun onCameraOpening(cameraName: String) {}

    override fun onFirstFrameAvailable() {}

    override fun onCameraClosed() {}
}
