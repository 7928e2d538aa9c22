/*
 * Registers one call with the system and wires its callbacks and state flows to the session, keyed
 * by address through activeKey; failures other than cancellation are reported through onError.
 */
package app.call

import android.net.Uri
import androidx.core.telecom.CallAttributesCompat
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

internal suspend fun placeCallCoroutine(callId: String, address: String, incoming: Boolean, video: Boolean, session: CallSession) {
    try {
        val request =
            CallAttributesCompat(
                callId,
                Uri.parse("lorvenix://call/${Uri.encode(address)}"),
                if (incoming) CallAttributesCompat.DIRECTION_INCOMING else CallAttributesCompat.DIRECTION_OUTGOING,
                if (!video) CallAttributesCompat.CALL_TYPE_AUDIO_CALL else CallAttributesCompat.CALL_TYPE_VIDEO_CALL,
            )
        // The four callbacks handle answer, disconnect, set active and set inactive for the call,
        // and each is ignored once another address is active.
        session.callManager.addCall(
            request,
            { _ -> if (session.activeKey == address) session.connect() },
            { _ -> if (session.activeKey == address) session.disconnect() },
            { if (session.activeKey == address) session.held = false },
            { if (session.activeKey == address) session.held = true },
        ) {
            if (session.activeKey == address) {
                session.connection = this
                launch { connectCoroutine(this@addCall, session, address, 0) }
                launch { connectCoroutine(this@addCall, session, address, 1) }
                launch { connectCoroutine(this@addCall, session, address, 2) }
                // Replays a connect that was requested before this scope existed.
                if (session.connecting) session.connect()
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the call job is not reported as an error.
        throw e
    } catch (e: Exception) {
        if (session.activeKey == address) session.onError("系统通话管理暂不可用，应用内通话可继续")
    } finally {
        // Cleared only for the still-active key, so a newer call's connection survives.
        if (session.activeKey == address) {
            session.connection = null
            session.calls = emptyList()
        }
    }
}
