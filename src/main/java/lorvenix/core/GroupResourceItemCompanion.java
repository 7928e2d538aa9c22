/*
 * Returns the shared GroupResourceItemSerializer singleton whenever a serializer is requested.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GroupResourceItemCompanion {
    public final KSerializer serializer() {
        return GroupResourceItemSerializer.INSTANCE;
    }
}
