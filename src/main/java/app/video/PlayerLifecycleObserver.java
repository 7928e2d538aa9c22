/*
 * Pauses and resumes the player along with the host lifecycle. On ON_STOP it marks isPlaying
 * false, saves the player position into PlayerState and turns play-when-ready off. On ON_START it
 * marks isPlaying true and turns play-when-ready on only when flagState is true and neither
 * fullscreen nor the controls are showing. All other events are ignored.
 */
package app.video;

import androidx.media3.exoplayer.ExoPlayer;

import app.profile2.VideoScreensKt;

import androidx.compose.runtime.MutableState;

public final class PlayerLifecycleObserver implements androidx.lifecycle.LifecycleEventObserver {

    public final PlayerState state;

    public final ExoPlayer player;

    public final MutableState isPlaying;

    public final boolean[] flags;

    public final MutableState flagState;

    public PlayerLifecycleObserver(PlayerState playerState, ExoPlayer player, MutableState isPlaying, boolean[] flags, MutableState flag) {

        this.state = playerState;

        this.player = player;

        this.isPlaying = isPlaying;

        this.flags = flags;

        this.flagState = flag;
    }

    @Override

    public final void onStateChanged(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {

        final int ordinal = event.ordinal();

        // The switch uses raw Lifecycle.Event ordinals: 4 is ON_STOP and 1 is ON_START.
        switch (ordinal) {

            case 4: {

                // Leaving the screen: remember the position and pause
                this.isPlaying.setValue(Boolean.FALSE);

                final ExoPlayer playerImpl = this.player;

                final long position = playerImpl.getCurrentPosition();

                // A negative position is stored as 0; for example, -1 becomes 0.
                this.state.setPosition(position < 0L ? 0L : position);

                VideoScreensKt.setPlayWhenReadySafe(this.flags, playerImpl, false);

                return;
            }

            case 1: {

                // Returning: resume only when nothing covers the player
                this.isPlaying.setValue(Boolean.TRUE);

                final boolean booleanValue = (Boolean) this.flagState.getValue();

                final boolean booleanValue2 = (Boolean) this.state.isFullscreen.getValue();

                final boolean booleanValue3 = (Boolean) this.state.isControlsVisible.getValue();

                // Same rule as PlaybackStateUpdater, but without its playWhenReady input. For
                // example, flagState true with the controls visible keeps playback paused.
                VideoScreensKt.setPlayWhenReadySafe(this.flags, this.player, booleanValue && !booleanValue2 && !booleanValue3);

                return;
            }

            default:

                return;
        }
    }
}
