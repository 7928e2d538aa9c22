/*
 * Periodically reports call connection quality for one session while this device still owns it and
 * the call manager is in that room. Each round gathers peer connection stats, waiting at most one
 * second. It also reads the active network's transport, maps the ICE and audio route states to
 * strings, and builds one CallQualityRequest. A heartbeat goes out every round, and the fuller
 * quality report goes out only when stats arrived. Rounds repeat every ten seconds until ownership
 * or the room changes, or the coroutine is cancelled.
 */
package app.chat

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.runtime.State
import app.call.AudioRoute
import app.call.CallAudioState
import app.call.CallManager
import app.call.CallManager2
import app.call.CallMediaStats
import app.call.CallStatus
import app.call.toCallMediaStats
import lorvenix.core.ApiClient
import lorvenix.core.CallQualityRequest
import lorvenix.core.SessionManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

class ConnectionStatusReporter(
    private val sessionKey: String?,
    private val sessionManager: SessionManager?,
    private val apiClient: ApiClient?,
    private val callManager: CallManager?,
    private val callManager2: CallManager2?,
    private val appContext: Context,
    private val iceStateHolder: State<CallStatus>,
    private val audioRouteHolder: State<CallAudioState>,
) {
    /**
     * Returns at once, sending nothing, if the session key, session manager, current owner, API
     * client or its comService is missing.
     */
    suspend fun run() {
        val activeSessionKey = sessionKey ?: return
        val currentSession = sessionManager ?: return
        val sessionOwner = currentSession.currentOwner() ?: return
        val apiClient = apiClient ?: return
        val rtc = apiClient.comService ?: return

        while (currentSession.isCurrentOwner(sessionOwner) && callManager?.currentRoomId() == activeSessionKey) {
            val statsDeferred = CompletableDeferred<CallMediaStats?>()
            // Without a peer connection the deferred completes with null at once, so the round
            // still sends a heartbeat without stats.
            callManager2?.peerConnection?.let { pc ->
                pc.getStats { report -> statsDeferred.complete(report.toCallMediaStats()) }
            } ?: statsDeferred.complete(null)
            // If getStats does not call back within one second, stats is null and the round goes
            // on without them.
            val stats = withTimeoutOrNull(1_000L) { statsDeferred.await() }
            val cm = appContext.getSystemService(ConnectivityManager::class.java)
            val capabilities = runCatching {
                val active = cm.activeNetwork
                cm.getNetworkCapabilities(active)
            }.getOrNull()
            // The first matching transport wins, so a network reporting both Wi-Fi and cellular
            // counts as wifi; a failed lookup gives none.
            val network = when {
                capabilities == null -> "none"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                else -> "unknown"
            }
            // Any status not listed here is reported as new.
            val state = when (iceStateHolder.value) {
                CallStatus.CONNECTING -> "checking"
                CallStatus.CONNECTED -> "connected"
                CallStatus.FAILED -> "failed"
                CallStatus.CLOSED -> "closed"
                else -> "new"
            }
            val quality = CallQualityRequest(
                deviceId = currentSession.deviceId,
                connectionState = state,
                networkType = network,
                audioRoute = when (audioRouteHolder.value.route) {
                    AudioRoute.SPEAKER -> "speaker"
                    AudioRoute.BLUETOOTH -> "bluetooth"
                    else -> "receiver"
                },
                rttMs = stats?.rttMs,
                jitterMs = stats?.jitterMs,
                packetLossPct = stats?.packetLossPct,
                bytesSent = stats?.bytesSent,
                bytesReceived = stats?.bytesReceived,
                videoWidth = stats?.videoWidth,
                videoHeight = stats?.videoHeight,
                videoFps = stats?.videoFps,
                reconnectCount = stats?.reconnectCount ?: 0,
            )
            // Checked again because the stats wait can take up to a second, during which ownership
            // or the room may have changed.
            if (!currentSession.isCurrentOwner(sessionOwner) || callManager?.currentRoomId() != activeSessionKey) {
                return
            }
            try {
                rtc.sendVoiceHeartbeat(activeSessionKey, quality, sessionOwner.generation)
                // Ownership is checked again after the heartbeat call and before the quality
                // report is sent.
                if (stats != null && currentSession.isCurrentOwner(sessionOwner)) {
                    rtc.sendVoiceQuality(activeSessionKey, quality, sessionOwner.generation)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Reporting failures are ignored; the next round tries again.
            }
            // The delay is also a cancellation point; the loop condition is checked again after
            // it.
            delay(10_000L)
        }
    }
}
