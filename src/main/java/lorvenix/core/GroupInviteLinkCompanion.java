/*
 * Returns the GroupInviteLinkSerializer singleton, which kotlinx.serialization uses for
 * GroupInviteLink values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GroupInviteLinkCompanion {
    public final KSerializer serializer() {
        return GroupInviteLinkSerializer.INSTANCE;
    }
}
