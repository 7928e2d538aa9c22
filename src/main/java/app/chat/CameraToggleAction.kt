/*
 * Runs one of two call-screen actions on an optional call manager and always returns Unit. Action
 * 0 asks the camera capturer to switch cameras, and any other value flips the video-enabled state
 * of a video call, with the local track following it; a null manager or capturer makes the action
 * do nothing.
 */
package app.chat

import app.call.CallManager2
import app.call.CameraSwitchListener
import org.webrtc.VideoTrack

class CallScreenRoute(
    @JvmField val callManager: CallManager2?,
    @JvmField val action: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (action) {
            0 -> {
                val manager = callManager
                if (manager != null) {
                    val capturer = manager.cameraCapturer
                    if (capturer != null) {
                        capturer.switchCamera(CameraSwitchListener(manager))
                    }
                }
            }
            else -> {
                val manager = callManager
                if (manager != null) {
                    val enabledState = manager._videoEnabled
                    // The state's value must be a Boolean, or this cast throws.
                    val wasEnabled = enabledState.value as Boolean
                    val enabled = !wasEnabled
                    // For any mediaType other than "video" the flag stays unchanged, and for video
                    // the state is written even when there is no local track.
                    if (manager.mediaType == "video") {
                        val track = manager._localVideoTrack.value as VideoTrack?
                        if (track != null) {
                            // The track is enabled exactly when video turns on. For example,
                            // wasEnabled = false enables it.
                            track.setEnabled(enabled)
                        }
                        enabledState.value = enabled
                    }
                }
            }
        }
        return Unit
    }
}
