/*
 * Returns the NativeOAuthResponseSerializer singleton, which kotlinx.serialization uses for
 * NativeOAuthResponse values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class NativeOAuthResponseCompanion {
    public final KSerializer serializer() {
        return NativeOAuthResponseSerializer.INSTANCE;
    }
}
