/*
 * Returns the TurnServerSerializer singleton, which kotlinx.serialization uses for TurnServer
 * values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class TurnServerCompanion {
    public final KSerializer serializer() {
        return TurnServerSerializer.INSTANCE;
    }
}
