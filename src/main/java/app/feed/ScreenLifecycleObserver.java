/*
 * Lifecycle observer that ties a CallSignalClient connection to start and stop events. It connects
 * only when the captured SessionOwner is non-null and the SessionManager reports it as the current
 * owner. It disconnects on every stop, whatever the owner.
 */
package app.feed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import lorvenix.core.CallSignalClient;
import lorvenix.core.SessionManager;
import lorvenix.core.SessionOwner;

public final class ScreenLifecycleObserver implements LifecycleEventObserver {
    public final CallSignalClient $ws;
    public final SessionOwner $authRepo;
    public final SessionManager $authProvider;

    public ScreenLifecycleObserver(CallSignalClient callSignalClient, SessionOwner sessionOwner, SessionManager sessionManager) {
        this.$ws = callSignalClient;
        this.$authRepo = sessionOwner;
        this.$authProvider = sessionManager;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

        // Ordinals follow the declaration order of Lifecycle.Event, so 1 is ON_START and 4 is
        // ON_STOP; every other event is ignored.
        switch (event.ordinal()) {

            case 1:
                SessionOwner owner = this.$authRepo;
                if (owner != null && this.$authProvider.isCurrentOwner(owner)) {
                    this.$ws.connect();
                }
                break;
            case 4:
                this.$ws.disconnect();
                break;
            default:
                break;

        }
    }
}
