/*
 * Returns the ChatEventActionResponseSerializer singleton, which kotlinx.serialization uses for
 * ChatEventActionResponse values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class ChatEventActionResponseCompanion {
    public final KSerializer serializer() {
        return ChatEventActionResponseSerializer.INSTANCE;
    }
}
