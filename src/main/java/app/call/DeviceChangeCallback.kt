package app.call

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo

/**
 * For kind 0 the owner must be an AudioRouteManager; any other kind casts the owner to b6.g_2, so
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
                val audio = owner as b6.g_2
                audio.a(b6.d_2.c(audio.a, audio.i, audio.h))
            }
        }
    }

    override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
        when (kind) {
            0 -> (owner as AudioRouteManager).refreshRoute()
            else -> {
                val audio = owner as b6.g_2
                // h is cleared before the recompute below whenever this check on the removed
                // devices passes.
                if (v5.v_2.k(removedDevices, audio.h)) audio.h = null
                audio.a(b6.d_2.c(audio.a, audio.i, audio.h))
            }
        }
    }
}
