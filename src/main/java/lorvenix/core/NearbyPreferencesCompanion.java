/*
 * Returns the NearbyPreferencesSerializer singleton, which kotlinx.serialization uses for
 * NearbyPreferences values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class NearbyPreferencesCompanion {
    public final KSerializer serializer() {
        return NearbyPreferencesSerializer.INSTANCE;
    }
}
