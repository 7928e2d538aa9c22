/*
 * Returns the UserPreferencesRequestSerializer singleton, which kotlinx.serialization uses for
 * UserPreferencesRequest values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class UserPreferencesRequestCompanion {
    public final KSerializer serializer() {
        return UserPreferencesRequestSerializer.INSTANCE;
    }
}
