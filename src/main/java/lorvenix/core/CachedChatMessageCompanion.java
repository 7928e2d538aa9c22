/*
 * Does not name a serializer singleton; it forwards to the serializer() of CachedChatMessage's own
 * companion.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class CachedChatMessageCompanion {
    public final KSerializer serializer() {
        return CachedChatMessage.Companion.serializer();
    }
}
