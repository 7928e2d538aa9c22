/*
 * Decides whether the player should play and pushes that value through
 * VideoScreensKt.setPlayWhenReadySafe, but only when it differs from the player's current
 * play-when-ready value.
 */
package app.video;

import androidx.media3.exoplayer.ExoPlayer;

import app.profile2.VideoScreensKt;

import androidx.compose.runtime.MutableState;

public final class PlaybackStateUpdater implements kotlin.jvm.functions.Function0 {

    public final boolean playWhenReady;

    public final PlayerState state;

    public final ExoPlayer stateFlow;

    public final MutableState flags;

    /**
     * Passed through to setPlayWhenReadySafe alongside the player; this class never reads or
     * writes it.
     */
    public final boolean[] stateFlow2;

    public PlaybackStateUpdater(boolean playWhenReady, PlayerState state, ExoPlayer stateFlow, MutableState mutableState, boolean[] zArr2) {

        this.playWhenReady = playWhenReady;
        this.state = state;
        this.stateFlow = stateFlow;
        this.flags = mutableState;
        this.stateFlow2 = zArr2;
    }

    @Override
    public final Object invoke() {

        boolean b = false;

        final boolean booleanValue = (Boolean) this.flags.getValue();

        final MutableState isFullscreen = this.state.isFullscreen;

        final boolean booleanValue2 = (Boolean) isFullscreen.getValue();

        final MutableState isControlsVisible = this.state.isControlsVisible;

        final boolean booleanValue3 = (Boolean) isControlsVisible.getValue();

        final boolean playWhenReady = this.playWhenReady;

        // Playback is wanted only if playWhenReady and flags are both true while neither
        // fullscreen nor the controls are showing. Example: true, true, false, false gives true;
        // fullscreen or visible controls gives false.
        if (playWhenReady && booleanValue && !booleanValue2 && !booleanValue3) {

            b = true;
        }

        final ExoPlayer playerImpl = this.stateFlow;

        final boolean playWhenReady2 = playerImpl.getPlayWhenReady();

        // Skipping the call when the value already matches avoids a redundant write each time this
        // runs.
        if (playWhenReady2 != b) {

            VideoScreensKt.setPlayWhenReadySafe(this.stateFlow2, playerImpl, b);
        }

        return kotlin.Unit.INSTANCE;
    }
}
