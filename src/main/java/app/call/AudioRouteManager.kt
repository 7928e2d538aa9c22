/*
 * Chooses and applies the call audio output (earpiece, speaker or Bluetooth) and publishes it,
 * with microphone mute and Bluetooth availability, as a StateFlow. On API 31 and later it picks a
 * communication device; below that it toggles the SCO and speakerphone flags. refreshRoute and
 * setRoute call each other to fall back to the earpiece when Bluetooth is gone, and release undoes
 * every audio change and resets the published state.
 */
package app.call

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AudioRouteManager(context: Context) {
    val audioManager = context.applicationContext.getSystemService(AudioManager::class.java)
    private val routeState = MutableStateFlow(CallAudioState())
    /**
     * Whatever is stored here is unregistered and cleared by release.
     */
    var deviceCallback: DeviceChangeCallback? = null

    val routeFlow = routeState.asStateFlow()

    /**
     * Returns the first Bluetooth SCO or BLE headset communication device on API 31 and later, and
     * null below that or if the query throws.
     */
    private fun findBluetoothDevice(): AudioDeviceInfo? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            runCatching {
                audioManager.availableCommunicationDevices.firstOrNull {
                    it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || it.type == AudioDeviceInfo.TYPE_BLE_HEADSET
                }
            }.getOrNull()
        } else {
            null
        }

    /**
     * Covers only devices below API 31, so on API 31 and later it is false and findBluetoothDevice
     * alone decides availability.
     */
    private fun hasBluetoothDevice(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S &&
            runCatching { audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO } }.getOrDefault(false)

    fun refreshRoute() {
        val bluetooth = findBluetoothDevice() != null || hasBluetoothDevice()
        val current = routeState.value
        // Falls back through setRoute(EARPIECE), which also updates bluetoothAvailable; EARPIECE
        // skips the Bluetooth guard in setRoute, so the two methods never recurse more than once.
        if (!bluetooth && current.route == AudioRoute.BLUETOOTH) {
            setRoute(AudioRoute.EARPIECE)
            return
        }
        routeState.value = current.copy(bluetoothAvailable = bluetooth)
    }

    fun setRoute(route: AudioRoute) {
        val bluetooth = findBluetoothDevice()
        // A Bluetooth request with no device found only refreshes availability and leaves the
        // route as it is.
        if (route == AudioRoute.BLUETOOTH && bluetooth == null && !hasBluetoothDevice()) {
            refreshRoute()
            return
        }
        var applied = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val devices = runCatching { audioManager.availableCommunicationDevices }.getOrDefault(emptyList())
            val target =
                when (route) {
                    AudioRoute.BLUETOOTH -> bluetooth
                    AudioRoute.EARPIECE -> devices.firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE }
                    AudioRoute.SPEAKER -> devices.firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER }
                }
            // applied stays false when no matching device exists, or when setCommunicationDevice
            // throws or returns false, so the published route keeps its old value.
            applied = target?.let { runCatching { audioManager.setCommunicationDevice(it) }.getOrDefault(false) } ?: false
        }
        // The pre-31 flags are set without checking a result, so the requested route is always
        // taken as applied.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val wantBluetooth = route == AudioRoute.BLUETOOTH
            audioManager.isBluetoothScoOn = wantBluetooth
            if (wantBluetooth) audioManager.startBluetoothSco() else audioManager.stopBluetoothSco()
            audioManager.isSpeakerphoneOn = route == AudioRoute.SPEAKER
            applied = true
        }
        val current = routeState.value
        routeState.value =
            current.copy(
                route = if (applied) route else current.route,
                bluetoothAvailable = bluetooth != null || hasBluetoothDevice(),
            )
    }

    /** Mutes or unmutes the system microphone, then records it in the published state. */
    fun setSystemMute(muted: Boolean) {
        audioManager.setMicrophoneMute(muted)
        routeState.value = routeState.value.copy(microphoneMuted = muted)
    }

    fun release() {
        deviceCallback?.let {
            runCatching { audioManager.unregisterAudioDeviceCallback(it) }
            deviceCallback = null
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) runCatching { audioManager.clearCommunicationDevice() }
        audioManager.isBluetoothScoOn = false
        audioManager.stopBluetoothSco()
        audioManager.isSpeakerphoneOn = false
        audioManager.isMicrophoneMute = false
        audioManager.mode = AudioManager.MODE_NORMAL
        routeState.value = CallAudioState()
    }
}
