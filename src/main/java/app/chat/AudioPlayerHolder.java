/*
 * Holds the current MediaPlayer and the file it plays, plus three callbacks that the playback
 * listeners invoke, and frees the player through stopAndRelease.
 */
package app.chat;

import android.media.MediaPlayer;

/** 语音播放相关的 MediaPlayer 生命周期管理器。 */
public final class AudioPlayerHolder {
    /**
     * Null when nothing is playing; stopAndRelease sets it back to null after releasing.
     */
    public MediaPlayer player;
    public String currentFile;
    public final StateSetterLambda onPlayed;
    public final StateSetterLambda onPlayedName;
    public final StateUpdateAction onError;

    public AudioPlayerHolder(StateSetterLambda onPlayed, StateSetterLambda onPlayedName, StateUpdateAction onError) {
        this.onPlayed = onPlayed;
        this.onPlayedName = onPlayedName;
        this.onError = onError;
    }

    public final void stopAndRelease() {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            // MediaPlayer.stop() throws when the player is in a state that cannot stop, such as
            // never started; the failure is wrapped and discarded so release still runs.
            try {
                mediaPlayer.stop();
            } catch (Throwable th) {
                kotlin.ResultKt.createFailure(th);
            }
        }
        MediaPlayer mediaPlayer2 = this.player;
        if (mediaPlayer2 != null) {
            mediaPlayer2.release();
        }
        // Clearing both fields makes a second call skip the null-checked steps, so calling this
        // twice is harmless.
        this.player = null;
        this.currentFile = null;
    }
}
