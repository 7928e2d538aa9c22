/*
 * Returns the GroupResourcesResponseSerializer singleton, which kotlinx.serialization uses for
 * GroupResourcesResponse values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GroupResourcesResponseCompanion {
    public final KSerializer serializer() {
        return GroupResourcesResponseSerializer.INSTANCE;
    }
}
