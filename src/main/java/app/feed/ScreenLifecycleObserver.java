package app.feed;

import androidx.lifecycle.n_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.t_2;
import lorvenix.core.CallSignalClient;
import lorvenix.core.SessionManager;
import lorvenix.core.SessionOwner;

/**
 * Opens and closes the call socket as the observed lifecycle changes.
 */
public final class ScreenLifecycleObserver implements r_2 {
    public final CallSignalClient $ws;
    public final SessionOwner $authRepo;
    public final SessionManager $authProvider;

    public ScreenLifecycleObserver(CallSignalClient callSignalClient, SessionOwner sessionOwner, SessionManager sessionManager) {
        this.$ws = callSignalClient;
        this.$authRepo = sessionOwner;
        this.$authProvider = sessionManager;
    }

    @Override
    public final void d(t_2 source, n_2 event) {

        // This relies on the event enum's declaration order. Reordering its constants changes
        // which events connect or disconnect.
        switch (event.ordinal()) {

            case 1:
                SessionOwner owner = this.$authRepo;
                // Connects only for a non-null owner that the session manager still reports as
                // current.
                if (owner != null && this.$authProvider.isCurrentOwner(owner)) {
                    this.$ws.connect();
                }
                break;
            case 4:
                // Disconnects with no owner check.
                this.$ws.disconnect();
                break;
            default:
                break;

        }
    }
}
