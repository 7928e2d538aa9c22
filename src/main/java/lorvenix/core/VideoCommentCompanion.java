/*
 * Returns the shared VideoCommentSerializer singleton whenever a serializer is requested.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class VideoCommentCompanion {
    public final KSerializer serializer() {
        return VideoCommentSerializer.INSTANCE;
    }
}
