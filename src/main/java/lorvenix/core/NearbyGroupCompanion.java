/*
 * Returns the NearbyGroupSerializer singleton, which kotlinx.serialization uses for NearbyGroup
 * values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class NearbyGroupCompanion {
    public final KSerializer serializer() {
        return NearbyGroupSerializer.INSTANCE;
    }
}
