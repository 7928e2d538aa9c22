package lorvenix.core;

import af.KSerializer;

public final class CachedPendingMessageCompanion {
    /**
     * Returns the shared serializer instance for CachedPendingMessage values.
     */
    public final KSerializer serializer() {
        return CachedPendingMessageSerializer.INSTANCE;
    }
}
