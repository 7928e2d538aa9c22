/*
 * Returns the GroupCreateResponseSerializer singleton, which kotlinx.serialization uses for
 * GroupCreateResponse values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GroupCreateResponseCompanion {
    public final KSerializer serializer() {
        return GroupCreateResponseSerializer.INSTANCE;
    }
}
