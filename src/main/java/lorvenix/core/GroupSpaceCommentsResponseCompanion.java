/*
 * Returns the GroupSpaceCommentsResponseSerializer singleton, which kotlinx.serialization uses for
 * GroupSpaceCommentsResponse values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GroupSpaceCommentsResponseCompanion {
    public final KSerializer serializer() {
        return GroupSpaceCommentsResponseSerializer.INSTANCE;
    }
}
