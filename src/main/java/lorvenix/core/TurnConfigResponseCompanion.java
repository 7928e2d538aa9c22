/*
 * Returns the shared TurnConfigResponseSerializer singleton whenever a serializer is requested.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class TurnConfigResponseCompanion {
    public final KSerializer serializer() {
        return TurnConfigResponseSerializer.INSTANCE;
    }
}
