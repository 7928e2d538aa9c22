/*
 * Forwards each value from one call state flow to the session by kind: for 0 the endpoint list
 * goes into calls, for 1 the current endpoint type goes to onRouteChanged, and otherwise the mute
 * flag goes to onMuteChanged. Values that arrive after activeKey stops matching key are dropped.
 */
package app.call

import androidx.core.telecom.CallEndpointCompat
import kotlinx.coroutines.flow.FlowCollector

internal class CallStateSink(
    private val session: CallSession,
    private val key: String,
    private val kind: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (value as List<CallEndpointCompat>).let { calls -> if (session.activeKey == key) session.calls = calls }
            1 -> (value as CallEndpointCompat).let { route -> if (session.activeKey == key) session.onRouteChanged(route.type) }
            else -> (value as Boolean).let { muted -> if (session.activeKey == key) session.onMuteChanged(muted) }
        }
    }
}
