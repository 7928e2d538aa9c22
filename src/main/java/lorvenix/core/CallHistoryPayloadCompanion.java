/*
 * Hands callers the single CallHistoryPayloadSerializer.INSTANCE to use as this type's serializer.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class CallHistoryPayloadCompanion {
    public final KSerializer serializer() {
        return CallHistoryPayloadSerializer.INSTANCE;
    }
}
