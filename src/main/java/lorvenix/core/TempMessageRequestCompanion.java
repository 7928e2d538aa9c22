package lorvenix.core;

import af.KSerializer;

public final class TempMessageRequestCompanion {
    /**
     * Returns the shared serializer instance for TempMessageRequest values.
     */
    public final KSerializer serializer() {
        return TempMessageRequestSerializer.INSTANCE;
    }
}
