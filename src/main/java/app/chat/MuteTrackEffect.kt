/*
 * Case 0 applies a Boolean mute flag to the CallManager and its audio and video tracks, and any
 * other index returns a CallEffectResult tagged 2 that holds the same CallManager.
 */
package app.chat

import app.call.CallManager
import kotlin.jvm.functions.Function1
import org.webrtc.VideoTrack

class MuteTrackEffect(
    val callManager: CallManager?,
    val index: Int,
) : OneArgFunction<Any, Any> {
    override fun invoke(arg: Any): Any {
        when (index) {
            0 -> {
                val muted = arg as Boolean
                // With no CallManager the mute does nothing.
                val cm = callManager ?: return Unit
                cm.muted = muted
                // Remote audio is silenced too.
                cm.localAudioTrack?.setEnabled(!muted)
                cm.remoteAudioTrack?.setEnabled(!muted)
                (cm.localVideoTrackHolder.value as VideoTrack?)?.setEnabled(
                    !muted && (cm.videoEnabledHolder.value as Boolean)
                )
                return Unit
            }
            // Body of a DisposableEffect; its scope argument is not used
            else -> return CallEffectResult(2, callManager)
        }
    }
}
