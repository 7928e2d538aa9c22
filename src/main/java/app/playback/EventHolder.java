package app.playback;

import android.os.Handler;

/**
 * Pairs a Handler with an analytics collector, both fixed at construction. The mutable released
 * flag starts false.
 */
public final class EventHolder {
    public final Handler handler;
    public final androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector player;
    public boolean released;

    public EventHolder(Handler notificationsHandler, androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector player) {
        this.handler = notificationsHandler;
        this.player = player;
    }
}
