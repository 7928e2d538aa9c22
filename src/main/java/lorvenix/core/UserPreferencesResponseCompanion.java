/*
 * Returns the UserPreferencesResponseSerializer singleton, which kotlinx.serialization uses for
 * UserPreferencesResponse values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class UserPreferencesResponseCompanion {
    public final KSerializer serializer() {
        return UserPreferencesResponseSerializer.INSTANCE;
    }
}
