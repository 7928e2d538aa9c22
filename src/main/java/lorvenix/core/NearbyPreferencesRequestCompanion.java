/*
 * Returns the NearbyPreferencesRequestSerializer singleton, which kotlinx.serialization uses for
 * NearbyPreferencesRequest values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class NearbyPreferencesRequestCompanion {
    public final KSerializer serializer() {
        return NearbyPreferencesRequestSerializer.INSTANCE;
    }
}
