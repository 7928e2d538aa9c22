/*
 * Returns the MessageActionRequestSerializer singleton, which kotlinx.serialization uses for
 * MessageActionRequest values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class MessageActionRequestCompanion {
    public final KSerializer serializer() {
        return MessageActionRequestSerializer.INSTANCE;
    }
}
