/*
 * Returns the CallHistoryResponseSerializer singleton, which kotlinx.serialization uses for
 * CallHistoryResponse values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class CallHistoryResponseCompanion {
    public final KSerializer serializer() {
        return CallHistoryResponseSerializer.INSTANCE;
    }
}
