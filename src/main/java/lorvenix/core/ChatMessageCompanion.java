/*
 * Hands callers the single ChatMessageSerializer.INSTANCE to use as this type's serializer.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class ChatMessageCompanion {
    public final KSerializer serializer() {
        return ChatMessageSerializer.INSTANCE;
    }
}
