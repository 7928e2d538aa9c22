/*
 * Delegates to DiscoveryFeedItem.Companion.serializer() instead of holding its own serializer.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class DiscoveryFeedItemCompanion {
    public final KSerializer serializer() {
        return DiscoveryFeedItem.Companion.serializer();
    }
}
