/*
 * Collects the endpoint list, current endpoint or mute flow, picked by kind, into a CallStateSink
 * until cancelled.
 */
package app.call

import androidx.core.telecom.CallControlScope

internal suspend fun connectCoroutine(connector: CallControlScope, session: CallSession, key: String, kind: Int) {
    when (kind) {
        0 -> connector.availableEndpoints
        1 -> connector.currentCallEndpoint
        else -> connector.isMuted
    }.collect(CallStateSink(session, key, kind))
}
