/*
 * Returns the GroupInviteActionResponseSerializer singleton, which kotlinx.serialization uses for
 * GroupInviteActionResponse values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GroupInviteActionResponseCompanion {
    public final KSerializer serializer() {
        return GroupInviteActionResponseSerializer.INSTANCE;
    }
}
