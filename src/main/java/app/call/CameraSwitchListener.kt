/*
 * Receives camera-switch results for CallManager2: a successful switch is ignored, and a switch
 * error is forwarded to reportError, which posts it to the main thread.
 */
package app.call

import org.webrtc.CameraVideoCapturer

class CameraSwitchListener(
    val owner: CallManager2,
) : CameraVideoCapturer.CameraSwitchHandler {

    override fun onCameraSwitchDone(isFrontCamera: Boolean) = Unit

    override fun onCameraSwitchError(errorDescription: String) {
        owner.reportError(errorDescription)
    }
}
