/*
 * Looks up the last known Location for the provider name passed as the argument, and turns any
 * Throwable from the lookup into a null result instead of letting it escape. classId 0 and every
 * other id take separate branches that end the same way. The non-zero branch checks the manager
 * for null before calling it.
 */
package app.comments;

import android.location.Location;
import android.location.LocationManager;

public final class LastKnownLocationLookup implements kotlin.jvm.functions.Function1 {
    public final int classId;
    public final LocationManager locationManager;

    public LastKnownLocationLookup(LocationManager locationManager, int classId) {
        this.classId = classId;
        this.locationManager = locationManager;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.classId) {
            case 0:
                {
                    LocationManager locationManager = this.locationManager;
                    String providerName = (String) p1;
                    Object result;
                    // In this branch a null manager throws inside the try, so the
                    // NullPointerException is caught like any other error and the method still
                    // returns null.
                    try {
                        result = locationManager.getLastKnownLocation(providerName);
                    } catch (Throwable th) {
                        result = kotlin.ResultKt.createFailure(th);
                    }
                    return (Location) (result instanceof kotlin.Result.Failure ? null : result);
                }
            default:
                {
                    String providerName = (String) p1;
                    LocationManager locationManager = this.locationManager;
                    Object location = null;
                    Object result;
                    // A null manager skips the lookup and leaves result null, which is then
                    // returned as a null Location.
                    if (locationManager != null) {
                        try {
                            result = locationManager.getLastKnownLocation(providerName);
                        } catch (Throwable th2) {
                            result = kotlin.ResultKt.createFailure(th2);
                        }
                    } else {
                        result = null;
                    }
                    // A Result.Failure marker from the catch is never returned; location stays
                    // null in that case.
                    if (!(result instanceof kotlin.Result.Failure)) {
                        location = result;
                    }
                    return (Location) location;
                }
        }
    }
}
