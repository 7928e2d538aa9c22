/*
 * Hands callers the single TempConversationRequestSerializer.INSTANCE to use as this type's
 * serializer.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class TempConversationRequestCompanion {
    public final KSerializer serializer() {
        return TempConversationRequestSerializer.INSTANCE;
    }
}
