/*
 * Returns the ChatEventsSyncResponseSerializer singleton, which kotlinx.serialization uses for
 * ChatEventsSyncResponse values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class ChatEventsSyncResponseCompanion {
    public final KSerializer serializer() {
        return ChatEventsSyncResponseSerializer.INSTANCE;
    }
}
