/*
 * Returns the GroupSpaceActionRequestSerializer singleton, which kotlinx.serialization uses for
 * GroupSpaceActionRequest values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GroupSpaceActionRequestCompanion {
    public final KSerializer serializer() {
        return GroupSpaceActionRequestSerializer.INSTANCE;
    }
}
