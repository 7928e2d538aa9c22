/*
 * Returns the TempConversationSummarySerializer singleton, which kotlinx.serialization uses for
 * TempConversationSummary values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class TempConversationSummaryCompanion {
    public final KSerializer serializer() {
        return TempConversationSummarySerializer.INSTANCE;
    }
}
