/*
 * Returns the shared VideoPublishResponseSerializer singleton whenever a serializer is requested.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class VideoPublishResponseCompanion {
    public final KSerializer serializer() {
        return VideoPublishResponseSerializer.INSTANCE;
    }
}
