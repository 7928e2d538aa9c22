@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.call

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.audio.AudioCapabilities
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver

/**
 * For kind 0 the owner must be an AudioRouteManager; any other kind casts the owner to AudioCapabilitiesReceiver, so
 * a mismatched owner throws ClassCastException.
 */
class DeviceChangeCallback(
    private val kind: Int,
    internal val owner: Any,
) : AudioDeviceCallback() {
    override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) {
        when (kind) {
            0 -> (owner as AudioRouteManager).refreshRoute()
            else -> {
                val audio = owner as AudioCapabilitiesReceiver
                audio.onNewAudioCapabilities(AudioCapabilities.getCapabilitiesInternal(audio.context, audio.audioAttributes, audio.routedDevice))
            }
        }
    }

    override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
        when (kind) {
            0 -> (owner as AudioRouteManager).refreshRoute()
            else -> {
                val audio = owner as AudioCapabilitiesReceiver
                // routedDevice is cleared before the recompute below whenever this check on the removed
                // devices passes.
                if (Util.contains(removedDevices, audio.routedDevice)) audio.routedDevice = null
                audio.onNewAudioCapabilities(AudioCapabilities.getCapabilitiesInternal(audio.context, audio.audioAttributes, audio.routedDevice))
            }
        }
    }
}
