/*
 * Returns the shared GroupCardResolveRequestSerializer singleton whenever a serializer is
 * requested.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GroupCardResolveRequestCompanion {
    public final KSerializer serializer() {
        return GroupCardResolveRequestSerializer.INSTANCE;
    }
}
