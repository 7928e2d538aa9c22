/*
 * Returns the UserSerializer singleton, which kotlinx.serialization uses for User values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class UserCompanion {
    public final KSerializer serializer() {
        return UserSerializer.INSTANCE;
    }
}
