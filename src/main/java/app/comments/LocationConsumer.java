/*
 * Bridges a single location callback into a suspended coroutine by resuming the captured
 * continuation with latitude and longitude.
 */
package app.comments;

import android.location.Location;

import java.util.function.Consumer;

import kotlin.Pair;
import kotlinx.coroutines.CancellableContinuation;

public final class LocationConsumer implements Consumer {
    public final CancellableContinuation $locationState;

    public LocationConsumer(CancellableContinuation locationState) {
        this.$locationState = locationState;
    }

    @Override
    public final void accept(Object obj) {
        Location location = (Location) obj;
        // The isActive check skips the resume once the continuation was cancelled or already
        // resumed, such as by a late second callback.
        CancellableContinuation locationState = this.$locationState;
        // Passes on the coordinates, or null when no location was delivered.
        if (locationState.isActive()) {
            locationState.resumeWith(location != null ? new Pair(Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude())) : null);
        }
    }
}
