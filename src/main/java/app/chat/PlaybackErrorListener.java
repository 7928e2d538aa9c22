/*
 * On a playback error, reports a fixed failure message through the holder's onError callback and
 * then frees the player.
 */
package app.chat;

import android.media.MediaPlayer;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final AudioPlayerHolder holder;

    public PlaybackErrorListener(AudioPlayerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.holder.onError.invoke("语音播放失败");
        this.holder.stopAndRelease();
        // Returning true tells MediaPlayer the error was handled, so the completion listener is
        // not called afterwards.
        return true;
    }
}
