/*
 * Returns the LoginResponseSerializer singleton, which kotlinx.serialization uses for
 * LoginResponse values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class LoginResponseCompanion {
    public final KSerializer serializer() {
        return LoginResponseSerializer.INSTANCE;
    }
}
