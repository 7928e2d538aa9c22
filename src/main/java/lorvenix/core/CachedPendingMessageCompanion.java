/*
 * Returns the CachedPendingMessageSerializer singleton, which kotlinx.serialization uses for
 * CachedPendingMessage values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class CachedPendingMessageCompanion {
    public final KSerializer serializer() {
        return CachedPendingMessageSerializer.INSTANCE;
    }
}
