package lorvenix.core;

/**
 * Scheduled reconnect. The token is the client's generation when this was scheduled, so a stale
 * task does nothing.
 */
public final class DelayedRunnable implements Runnable {
    public final CallSignalClient owner;
    public final long token;

    public DelayedRunnable(CallSignalClient callSignalClient, long token) {
        this.owner = callSignalClient;
        this.token = token;
    }

    @Override
    public final void run() {
        CallSignalClient owner = this.owner;
        long generation = this.token;
        // Reconnect only if the client was not closed and no newer attempt replaced this one
        if (!owner.closedManually) {
            // Reread when the task runs, because a newer attempt may have advanced it.
            long newGen = owner.generation;
            if (newGen == generation) {
                owner.connect();
            }
        }
    }
}
