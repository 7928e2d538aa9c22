/*
 * Returns the AccountCenterResponseSerializer singleton, which kotlinx.serialization uses for
 * AccountCenterResponse values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class AccountCenterResponseCompanion {
    public final KSerializer serializer() {
        return AccountCenterResponseSerializer.INSTANCE;
    }
}
