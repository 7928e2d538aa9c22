package app.call

/** The lock CallManager2 takes while it initializes WebRTC once a process. */
internal class InitLock

/**
 * A reconnect of [owner]'s media link: kind 0 is a scheduled attempt, kind 1 the delayed retry
 * after ICE disconnected (it clears itself as the pending retry). Either sends an ICE-restart
 * offer while reconnecting is still wanted and a peer connection exists.
 */
class ReconnectTask(private val owner: CallManager2, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1 && owner.pendingRetry === this) owner.pendingRetry = null
        if (owner.shouldReconnect && owner.peerConnection != null && owner.callState.value != CallStatus.CLOSED) {
            owner.createOffer(true)
        }
    }
}
