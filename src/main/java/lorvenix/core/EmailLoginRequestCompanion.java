/*
 * Returns the EmailLoginRequestSerializer singleton, which kotlinx.serialization uses for
 * EmailLoginRequest values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class EmailLoginRequestCompanion {
    public final KSerializer serializer() {
        return EmailLoginRequestSerializer.INSTANCE;
    }
}
