/*
 * Returns the CallRoomStatusSerializer singleton, which kotlinx.serialization uses for
 * CallRoomStatus values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class CallRoomStatusCompanion {
    public final KSerializer serializer() {
        return CallRoomStatusSerializer.INSTANCE;
    }
}
