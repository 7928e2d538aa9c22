/*
 * Returns the AccountLoginHistorySerializer singleton, which kotlinx.serialization uses for
 * AccountLoginHistory values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class AccountLoginHistoryCompanion {
    public final KSerializer serializer() {
        return AccountLoginHistorySerializer.INSTANCE;
    }
}
