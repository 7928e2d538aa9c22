/*
 * Returns the LoginRequestSerializer singleton, which kotlinx.serialization uses for LoginRequest
 * values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class LoginRequestCompanion {
    public final KSerializer serializer() {
        return LoginRequestSerializer.INSTANCE;
    }
}
