/*
 * Hands callers the single DiscoveryFeedResponseSerializer.INSTANCE to use as this type's
 * serializer.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class DiscoveryFeedResponseCompanion {
    public final KSerializer serializer() {
        return DiscoveryFeedResponseSerializer.INSTANCE;
    }
}
