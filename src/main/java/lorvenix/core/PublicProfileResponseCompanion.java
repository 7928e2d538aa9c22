/*
 * Returns the PublicProfileResponseSerializer singleton, which kotlinx.serialization uses for
 * PublicProfileResponse values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class PublicProfileResponseCompanion {
    public final KSerializer serializer() {
        return PublicProfileResponseSerializer.INSTANCE;
    }
}
