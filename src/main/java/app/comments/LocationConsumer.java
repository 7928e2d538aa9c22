package app.comments;

import android.location.Location;

import java.util.function.Consumer;

import qd.k_2;
import qe.l_2;

/**
 * Adapts a location callback to locationState. The value passed on is a pair in latitude,
 * longitude order.
 */
public final class LocationConsumer implements Consumer {
    public final l_2 $locationState;

    public LocationConsumer(l_2 locationState) {
        this.$locationState = locationState;
    }

    @Override
    public final void accept(Object obj) {
        Location location = (Location) obj;
        l_2 locationState = this.$locationState;
        // Passes on the coordinates, or null when no location was delivered.
        if (locationState.y()) {
            locationState.h(location != null ? new k_2(Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude())) : null);
        }
    }
}
