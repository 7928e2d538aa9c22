/*
 * Returns the GroupSerializer singleton, which kotlinx.serialization uses for Group values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GroupCompanion {
    public final KSerializer serializer() {
        return GroupSerializer.INSTANCE;
    }
}
