/*
 * Returns the MomentCommentSerializer singleton, which kotlinx.serialization uses for
 * MomentComment values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class MomentCommentCompanion {
    public final KSerializer serializer() {
        return MomentCommentSerializer.INSTANCE;
    }
}
