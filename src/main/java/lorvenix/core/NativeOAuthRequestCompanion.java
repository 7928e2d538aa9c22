/*
 * Returns the shared NativeOAuthRequestSerializer singleton whenever a serializer is requested.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class NativeOAuthRequestCompanion {
    public final KSerializer serializer() {
        return NativeOAuthRequestSerializer.INSTANCE;
    }
}
