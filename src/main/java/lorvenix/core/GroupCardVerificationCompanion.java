/*
 * Returns the GroupCardVerificationSerializer singleton, which kotlinx.serialization uses for
 * GroupCardVerification values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GroupCardVerificationCompanion {
    public final KSerializer serializer() {
        return GroupCardVerificationSerializer.INSTANCE;
    }
}
