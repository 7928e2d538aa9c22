/*
 * When a MediaPlayer finishes preparing, reports the source string to the holder's onPlayed
 * callback and then starts playback.
 */
package app.chat;

import android.media.MediaPlayer;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioPlayerHolder holder;
    public final String source;

    public PlaybackPreparedListener(AudioPlayerHolder audioPlayerHolder, String str) {
        this.holder = audioPlayerHolder;
        this.source = str;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        String str = this.source;
        // The callback runs before start(), so at that moment the player is prepared but not yet
        // started.
        this.holder.onPlayed.invoke(str);
        mediaPlayer.start();
    }
}
