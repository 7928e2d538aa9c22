/*
 * Returns the GroupSpaceCommentSerializer singleton, which kotlinx.serialization uses for
 * GroupSpaceComment values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GroupSpaceCommentCompanion {
    public final KSerializer serializer() {
        return GroupSpaceCommentSerializer.INSTANCE;
    }
}
