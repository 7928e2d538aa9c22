/*
 * Returns the AccountSecurityEventSerializer singleton, which kotlinx.serialization uses for
 * AccountSecurityEvent values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class AccountSecurityEventCompanion {
    public final KSerializer serializer() {
        return AccountSecurityEventSerializer.INSTANCE;
    }
}
