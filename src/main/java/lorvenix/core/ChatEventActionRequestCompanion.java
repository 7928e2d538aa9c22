/*
 * Returns the ChatEventActionRequestSerializer singleton, which kotlinx.serialization uses for
 * ChatEventActionRequest values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class ChatEventActionRequestCompanion {
    public final KSerializer serializer() {
        return ChatEventActionRequestSerializer.INSTANCE;
    }
}
