/*
 * Hands callers the single GroupHubResponseSerializer.INSTANCE to use as this type's serializer.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GroupHubResponseCompanion {
    public final KSerializer serializer() {
        return GroupHubResponseSerializer.INSTANCE;
    }
}
