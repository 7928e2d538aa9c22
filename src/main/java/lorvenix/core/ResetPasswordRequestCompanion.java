/*
 * Returns the ResetPasswordRequestSerializer singleton, which kotlinx.serialization uses for
 * ResetPasswordRequest values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class ResetPasswordRequestCompanion {
    public final KSerializer serializer() {
        return ResetPasswordRequestSerializer.INSTANCE;
    }
}
