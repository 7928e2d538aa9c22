/*
 * Returns the VideoListResponseSerializer singleton, which kotlinx.serialization uses for
 * VideoListResponse values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class VideoListResponseCompanion {
    public final KSerializer serializer() {
        return VideoListResponseSerializer.INSTANCE;
    }
}
