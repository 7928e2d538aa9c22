/*
 * Returns the shared TempConversationActionRequestSerializer singleton whenever a serializer is
 * requested.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class TempConversationActionRequestCompanion {
    public final KSerializer serializer() {
        return TempConversationActionRequestSerializer.INSTANCE;
    }
}
