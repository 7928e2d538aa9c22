/*
 * When playback finishes, reports the file name through the holder's onPlayedName callback and
 * then frees the player.
 */
package app.chat;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayerHolder holder;
    public final String fileName;

    public PlaybackCompletionListener(AudioPlayerHolder holder, String fileName) {
        this.holder = holder;
        this.fileName = fileName;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Runs before stopAndRelease clears currentFile; the name comes from this listener's own
        // field, so the clearing does not affect it.
        this.holder.onPlayedName.invoke(this.fileName);
        this.holder.stopAndRelease();
    }
}
