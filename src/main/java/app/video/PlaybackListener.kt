/*
 * Bridges ExoPlayer events into Compose state and a reporting callback: it shows or hides
 * controls, vetoes playback that should not run yet, and reports error, complete, pause and resume
 * events in seconds. reporterHolder is read at each event, so whichever reporter it holds at that
 * moment receives the event. suppressFlags is shared with setPlayWhenReadySafe.
 */
package app.video

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.profile2.setPlayWhenReadySafe

private class PlaybackListener(
    private val player: ExoPlayer,
    private val uiState: PlayerState,
    private val isStarted: androidx.compose.runtime.MutableState<Boolean>,
    private val isReadyToPlay: androidx.compose.runtime.MutableState<Boolean>,
    private val reporterHolder: androidx.compose.runtime.MutableState<(String, Double, Double?) -> Unit>,
    private val lastPlayWhenReady: androidx.compose.runtime.MutableState<Boolean>,
    private val autoResumeFlag: androidx.compose.runtime.MutableState<Boolean>,
    private val errorMessage: androidx.compose.runtime.MutableState<String?>,
    private val suppressFlags: BooleanArray,
) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_IDLE) uiState.isControlsVisible.value = true
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // While the first flag is true the change is ignored entirely, including the veto below.
        if (suppressFlags[0]) return
        val ready = isReadyToPlay.value
        val started = isStarted.value
        if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST && started && ready) {
            // A user pause while started and ready sets isFullscreen to true; a user play clears
            // it and hides controls, which lets the check below allow playback.
            uiState.isFullscreen.value = !playWhenReady
            if (playWhenReady) uiState.isControlsVisible.value = false
        } else if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS ||
            reason == Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY
        ) {
            uiState.isControlsVisible.value = true
        }
        if (playWhenReady) {
            val isStarted = isStarted.value
            val isReadyToPlay = isReadyToPlay.value
            val isFullscreen = uiState.isFullscreen.value as Boolean
            val isControlsVisible = uiState.isControlsVisible.value as Boolean
            // Playback is forced off unless started, ready, not fullscreen and with controls
            // hidden; for example, a play with controls still visible is paused again.
            if (!isStarted || !isReadyToPlay || isFullscreen || isControlsVisible) {
                setPlayWhenReadySafe(suppressFlags, player, false)
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        errorMessage.value = error.localizedMessage ?: "网络或视频源暂时不可用"
        val position = player.currentPosition
        val duration = player.duration
        reporterHolder.value.invoke(
            "error",
            position.coerceAtLeast(0L) / 1000.0,
            if (duration > 0L) duration / 1000.0 else null,
        )
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        // Only an automatic move to the next or repeated item counts as completion; the old item's
        // end position is reported and the UI position reset to zero.
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            val duration = player.duration
            reporterHolder.value.invoke(
                "complete",
                oldPosition.positionMs / 1000.0,
                if (duration > 0L) duration / 1000.0 else null,
            )
            uiState.setPosition(0L)
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (player.playbackState == Player.STATE_ENDED) return
        val prev = lastPlayWhenReady.value
        lastPlayWhenReady.value = isPlaying
        // The first start only arms autoResumeFlag; after that each real change is reported, so
        // isPlaying going true, false, true reports nothing, then pause, then resume.
        if (!autoResumeFlag.value) {
            if (isPlaying) autoResumeFlag.value = true
        } else if (prev != isPlaying) {
            val position = player.currentPosition
            val duration = player.duration
            reporterHolder.value.invoke(
                if (isPlaying) "resume" else "pause",
                position.coerceAtLeast(0L) / 1000.0,
                if (duration > 0L) duration / 1000.0 else null,
            )
        }
    }
}
