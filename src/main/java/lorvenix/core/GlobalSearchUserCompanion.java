/*
 * Returns the GlobalSearchUserSerializer singleton, which kotlinx.serialization uses for
 * GlobalSearchUser values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GlobalSearchUserCompanion {
    public final KSerializer serializer() {
        return GlobalSearchUserSerializer.INSTANCE;
    }
}
