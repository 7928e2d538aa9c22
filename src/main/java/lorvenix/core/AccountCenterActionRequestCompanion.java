/*
 * Returns the shared AccountCenterActionRequestSerializer.INSTANCE whenever a serializer for this
 * type is requested.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class AccountCenterActionRequestCompanion {
    public final KSerializer serializer() {
        return AccountCenterActionRequestSerializer.INSTANCE;
    }
}
