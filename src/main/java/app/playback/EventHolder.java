package app.playback;

import android.os.Handler;

/**
 * Pairs a notifications handler with the player DispatchRunnable reports to.
 */
public final class EventHolder {
    public final Handler handler;
    public final a6.i player;
    public boolean released;

    public EventHolder(Handler notificationsHandler, a6.i player) {
        this.handler = notificationsHandler;
        this.player = player;
    }
}
