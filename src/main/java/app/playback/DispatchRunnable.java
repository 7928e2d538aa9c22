package app.playback;

/**
 * Captures a window index and two time values at construction. When run, it hands them in the same
 * order to the holder's analytics collector through onBandwidthSample.
 */
public final class DispatchRunnable implements Runnable {
    public final EventHolder holder;
    public final int windowIndex;
    public final long mediaTimeMs;
    public final long positionMs;

    public DispatchRunnable(EventHolder holder, int windowIndex, long mediaTimeMs, long positionMs) {
        this.holder = holder;
        this.windowIndex = windowIndex;
        this.mediaTimeMs = mediaTimeMs;
        this.positionMs = positionMs;
    }

    @Override
    public final void run() {
        this.holder.player.onBandwidthSample(this.windowIndex, this.mediaTimeMs, this.positionMs);
    }
}
