/*
 * Returns the shared CallHistoryItemSerializer singleton whenever a serializer is requested.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class CallHistoryItemCompanion {
    public final KSerializer serializer() {
        return CallHistoryItemSerializer.INSTANCE;
    }
}
