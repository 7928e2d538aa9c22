/*
 * Returns the LogoutRequestSerializer singleton, which kotlinx.serialization uses for
 * LogoutRequest values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class LogoutRequestCompanion {
    public final KSerializer serializer() {
        return LogoutRequestSerializer.INSTANCE;
    }
}
