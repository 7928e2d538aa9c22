package lorvenix.core;

import af.KSerializer;

public final class ContentShareResponseCompanion {
    /**
     * Returns the shared serializer instance for ContentShareResponse values.
     */
    public final KSerializer serializer() {
        return ContentShareResponseSerializer.INSTANCE;
    }
}
