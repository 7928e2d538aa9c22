package lorvenix.core;

import af.KSerializer;

public final class NativeOAuthResponseCompanion {
    /**
     * Returns the shared serializer instance for NativeOAuthResponse values.
     */
    public final KSerializer serializer() {
        return NativeOAuthResponseSerializer.INSTANCE;
    }
}
