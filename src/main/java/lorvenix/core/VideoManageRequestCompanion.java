/*
 * Returns the VideoManageRequestSerializer singleton, which kotlinx.serialization uses for
 * VideoManageRequest values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class VideoManageRequestCompanion {
    public final KSerializer serializer() {
        return VideoManageRequestSerializer.INSTANCE;
    }
}
