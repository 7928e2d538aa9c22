/*
 * Returns the EmailCodeRequestSerializer singleton, which kotlinx.serialization uses for
 * EmailCodeRequest values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class EmailCodeRequestCompanion {
    public final KSerializer serializer() {
        return EmailCodeRequestSerializer.INSTANCE;
    }
}
