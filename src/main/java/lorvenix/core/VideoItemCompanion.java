/*
 * Returns the VideoItemSerializer singleton, which kotlinx.serialization uses for VideoItem
 * values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class VideoItemCompanion {
    public final KSerializer serializer() {
        return VideoItemSerializer.INSTANCE;
    }
}
