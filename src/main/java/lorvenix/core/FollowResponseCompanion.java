/*
 * Returns the FollowResponseSerializer singleton, which kotlinx.serialization uses for
 * FollowResponse values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class FollowResponseCompanion {
    public final KSerializer serializer() {
        return FollowResponseSerializer.INSTANCE;
    }
}
