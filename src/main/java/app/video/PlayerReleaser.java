/*
 * Runs when its disposable effect is disposed. It saves the player position into PlayerState,
 * reports an "exit" event with elapsed and total seconds through the Function3 held in analytics,
 * and passes the playback listener to M. It then tears the z5.z_2 instance down in a fixed series
 * of steps: logging a release line, shutting the internal player down under its lock, dropping
 * registered handlers and queued messages, resetting the stored playback info and releasing any
 * Surface. Position and duration are read before that teardown resets the player state.
 */
package app.video;

import android.view.Surface;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.compose.runtime.MutableState;

import z5.w0_2;

public final class PlayerReleaser implements androidx.compose.runtime.DisposableEffectResult {

    public final PlayerState positionTracker;

    public final ExoPlayer player;

    public final PlaybackListener listener;

    public final MutableState analytics;

    public PlayerReleaser(PlayerState positionTracker, ExoPlayer exoPlayer, PlaybackListener listener, MutableState mutableState) {

        this.positionTracker = positionTracker;
        this.player = exoPlayer;
        this.listener = listener;
        this.analytics = mutableState;
    }

    @Override
    public final void dispose() {

        final long position = ((z5.z_2) this.player).w();

        // Negative values are stored as 0; for example, -1 becomes 0.
        this.positionTracker.setPosition(position < 0L ? 0L : position);

        final long position2 = ((z5.z_2) this.player).w();

        // Converts milliseconds to seconds; for example, 12500 becomes 12.5.
        final double seconds = (position2 < 0L ? 0L : position2) / 1000.0;

        final long duration = ((z5.z_2) this.player).B();

        // A duration of 0 or less becomes null, so durationSeconds is null too. A duration of
        // 90000 gives 90.0.
        final Long durationMs = ((duration > 0L) ? Long.valueOf(duration) : null);

        final Double durationSeconds = ((durationMs != null) ? Double.valueOf(durationMs.longValue() / 1000.0) : null);

        // Nothing is reported when the position is 0, so a video that never advanced yields no
        // exit event.
        if (seconds > 0.0) {

            ((kotlin.jvm.functions.Function3) this.analytics.getValue()).invoke("exit", seconds, durationSeconds);
        }

        final ExoPlayer player = this.player;

        final PlaybackListener listener = this.listener;

        ((z5.z_2) player).M(listener);

        final z5.z_2 playerImpl = (z5.z_2) this.player;

        final StringBuilder sb = new StringBuilder("Release ");

        sb.append(Integer.toHexString(System.identityHashCode(playerImpl)));

        sb.append(" [AndroidXMedia3/1.6.1] [");

        sb.append(v5.v_2.b);

        sb.append("] [");

        final HashSet registeredModules = s5.a0_2.a;

        final String modules;

        // The module string is read under the s5.a0_2 class lock.
        synchronized (s5.a0_2.class) {

            modules = s5.a0_2.b;
        }

        sb.append(modules);

        sb.append("]");

        v5.a_2.s("ExoPlayerImpl", sb.toString());

        playerImpl.X();

        playerImpl.B.e(false);

        playerImpl.C.e(false);

        playerImpl.D.e(false);

        final z5.e0_2 internalPlayer = playerImpl.l;

        boolean released;

        synchronized (internalPlayer) {

            // If s0 is already true, or the Y thread is no longer alive, this block is skipped and
            // released counts as true.
            if (!internalPlayer.s0 && internalPlayer.Y.getThread().isAlive()) {

                internalPlayer.W.e(7);

                internalPlayer.w0(new j6.p_2(1, internalPlayer), internalPlayer.j0);

                // released takes whatever s0 holds after w0 returns. A false value there leads to
                // the event below.
                released = internalPlayer.s0;

            } else {

                released = true;
            }
        }

        if (!released) {

            // Event 10 is queued on m only when released is false, and m.d runs in either case.
            playerImpl.m.e(10, new p2.d_2(22));
        }

        playerImpl.m.d();

        playerImpl.j.a.removeCallbacksAndMessages(null);

        final n6.e_2 bandwidthMeter = playerImpl.u;

        final a6.i analyticsCollector = playerImpl.s;

        final CopyOnWriteArrayList handlers = ((n6.h_2) bandwidthMeter).c.a;

        // Drop every handler registered by this player's analytics collector
        for (final n6.c_2 handler : (CopyOnWriteArrayList<n6.c_2>) handlers) {

            if (handler.b == analyticsCollector) {

                handler.c = true;

                handlers.remove(handler);
            }
        }

        final w0_2 playbackInfo = playerImpl.h0;

        // When p is set, h0 is first replaced by its a() copy, then reset below.
        if (playbackInfo.p) {

            playerImpl.h0 = playbackInfo.a();
        }

        // Each step replaces h0 with a w0_2 derived from the previous one; afterwards q takes the
        // value of s and r is zeroed.
        final w0_2 resetInfo = z5.z_2.H(playerImpl.h0, 1);

        playerImpl.h0 = resetInfo;

        final w0_2 playbackInfo2 = resetInfo.c(resetInfo.b);

        playerImpl.h0 = playbackInfo2;

        playbackInfo2.q = playbackInfo2.s;

        playerImpl.h0.r = 0L;

        final a6.i collector = playerImpl.s;

        final v5.s_2 handler = collector.W;

        v5.a_2.j(handler);

        handler.c(new a0.e0_2(3, collector));

        playerImpl.N();

        final Surface surface = playerImpl.R;

        // The null check and the reset to null keep the Surface from being released twice.
        if (surface != null) {

            surface.release();

            playerImpl.R = null;
        }

        playerImpl.a0 = u5.c_2.b;

        // e0 is set last, after every other release step.
        playerImpl.e0 = true;
    }
}
