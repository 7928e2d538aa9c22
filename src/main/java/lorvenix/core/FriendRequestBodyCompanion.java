/*
 * Returns the FriendRequestBodySerializer singleton, which kotlinx.serialization uses for
 * FriendRequestBody values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class FriendRequestBodyCompanion {
    public final KSerializer serializer() {
        return FriendRequestBodySerializer.INSTANCE;
    }
}
