/*
 * Returns the FriendActionRequestSerializer singleton, which kotlinx.serialization uses for
 * FriendActionRequest values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class FriendActionRequestCompanion {
    public final KSerializer serializer() {
        return FriendActionRequestSerializer.INSTANCE;
    }
}
