/*
 * Returns the GroupCreateRequestSerializer singleton, which kotlinx.serialization uses for
 * GroupCreateRequest values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GroupCreateRequestCompanion {
    public final KSerializer serializer() {
        return GroupCreateRequestSerializer.INSTANCE;
    }
}
