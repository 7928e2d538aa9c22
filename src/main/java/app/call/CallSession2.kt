/*
 * Shared state of one signaling session: the store doubles as the voice call API, a mutex
 * serialises sends, and the call id and owner let senders drop stale signals.
 */
package app.call

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import lorvenix.core.ForwardingStore
import lorvenix.core.SessionManager
import lorvenix.core.SessionOwner
import lorvenix.core.VoiceCallApi
import kotlinx.coroutines.sync.Mutex

internal class CallSession2(
    comm: ForwardingStore,
    val store: SessionManager,
    val scope: CoroutineScope,
    val onError: UiEventHandler,
) {
    val signaling: VoiceCallApi = comm
    val nextId = AtomicLong(0L)
    /**
     * Held for the whole send-and-retry loop of each signal.
     */
    val mutex = Mutex()
    @Volatile var callId: String? = null
    @Volatile var signalRequest: SessionOwner? = null
    @Volatile var pendingStep: Job? = null
}
