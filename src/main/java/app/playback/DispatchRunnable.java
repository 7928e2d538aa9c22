package app.playback;

import j6.c0_2;

import r.n0_2;

import wb.d0_2;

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
        a6.i player = this.holder.player;
        n0_2 queue = player.S;
        // The event time uses the entry wb.n_2.g picks from queue.b, or null when that list is
        // empty.
        a6.a_2 eventTime = player.J(((d0_2) queue.b).isEmpty() ? null : (c0_2) wb.n_2.g((d0_2) queue.b));
        a6.h_2 eventData = new a6.h_2(eventTime, this.windowIndex, this.mediaTimeMs, this.positionMs);
        // Reports the window index, media time and position captured when this runnable was built.
        player.N(eventTime, 1006, eventData);
    }
}
