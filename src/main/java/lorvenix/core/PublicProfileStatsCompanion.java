/*
 * Returns the PublicProfileStatsSerializer singleton, which kotlinx.serialization uses for
 * PublicProfileStats values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class PublicProfileStatsCompanion {
    public final KSerializer serializer() {
        return PublicProfileStatsSerializer.INSTANCE;
    }
}
