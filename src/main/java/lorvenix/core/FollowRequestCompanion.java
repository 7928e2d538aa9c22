/*
 * Returns the FollowRequestSerializer singleton, which kotlinx.serialization uses for
 * FollowRequest values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class FollowRequestCompanion {
    public final KSerializer serializer() {
        return FollowRequestSerializer.INSTANCE;
    }
}
