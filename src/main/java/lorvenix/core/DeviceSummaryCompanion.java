/*
 * Returns the DeviceSummarySerializer singleton, which kotlinx.serialization uses for
 * DeviceSummary values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class DeviceSummaryCompanion {
    public final KSerializer serializer() {
        return DeviceSummarySerializer.INSTANCE;
    }
}
