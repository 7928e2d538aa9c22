/*
 * Snapshot of the call's audio route, mute and Bluetooth availability.
 */
package app.call

data class CallAudioState(
    val route: AudioRoute = AudioRoute.EARPIECE,
    val microphoneMuted: Boolean = false,
    val bluetoothAvailable: Boolean = false,
)
