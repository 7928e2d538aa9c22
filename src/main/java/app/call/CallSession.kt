/*
 * Holds the state of one system-managed call placed through the androidx core-telecom
 * CallsManager. placeCallCoroutine stores the CallControlScope in connection, and the state sinks
 * fill calls and report route and mute only while activeKey matches their key. connect may run
 * before the scope exists: it records the request in connecting, and the request is replayed once
 * the scope arrives.
 */
package app.call

import android.content.Context
import android.telecom.DisconnectCause
import androidx.core.telecom.CallControlScope
import androidx.core.telecom.CallEndpointCompat
import androidx.core.telecom.CallsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class CallSession(
    context: Context,
    val listener: (Any) -> Any,
    val dialer: (Any?) -> Any?,
    val receiver: Runnable,
    val onMuteChanged: (Boolean) -> Unit,
    val onRouteChanged: (Int) -> Unit,
    val onError: (String) -> Unit,
) {
    val callManager = CallsManager(context.applicationContext)
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others; Main.immediate
     * runs them on the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val connectedState = MutableStateFlow(false)
    val connected = connectedState.asStateFlow()

    var connection: CallControlScope? = null
    var pendingSession: Job? = null
    var activeKey: String? = null
    var calls: List<CallEndpointCompat> = emptyList()
    var connecting = false
    var muted = false
    var held = false
    var speaker = false

    fun connect() {
        connecting = true
        val current = connection ?: return
        scope.launch {
            current.setActive()
            connectedState.value = true
        }
    }

    /**
     * All fields are cleared before the launched disconnect, so any later callback or sink for the
     * old key sees activeKey as null and does nothing.
     */
    fun disconnect() {
        val current = connection
        val session = pendingSession
        connection = null
        pendingSession = null
        activeKey = null
        calls = emptyList()
        connectedState.value = false
        connecting = false
        scope.launch {
            current?.disconnect(DisconnectCause(DisconnectCause.LOCAL))
            session?.cancel()
        }
    }

    fun selectRoute(route: AudioRoute): Boolean {
        val current = connection ?: return false
        // Endpoint types: 1 earpiece, 2 bluetooth, 4 speaker
        val command =
            when (route) {
                AudioRoute.EARPIECE -> 1
                AudioRoute.SPEAKER -> 4
                AudioRoute.BLUETOOTH -> 2
            }
        // calls is empty until the endpoint sink has emitted, so the method returns false until
        // then; true means only that the change was requested.
        val target = calls.firstOrNull { it.type == command } ?: return false
        scope.launch { current.requestEndpointChange(target) }
        return true
    }
}
