package lorvenix.core;

import af.KSerializer;

public final class DeviceSummaryCompanion {
    /**
     * Returns the shared serializer instance for DeviceSummary values.
     */
    public final KSerializer serializer() {
        return DeviceSummarySerializer.INSTANCE;
    }
}
