/*
 * Returns the TempConversationResponseSerializer singleton, which kotlinx.serialization uses for
 * TempConversationResponse values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class TempConversationResponseCompanion {
    public final KSerializer serializer() {
        return TempConversationResponseSerializer.INSTANCE;
    }
}
