/*
 * Returns the ChatReceiptSummarySerializer singleton, which kotlinx.serialization uses for
 * ChatReceiptSummary values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class ChatReceiptSummaryCompanion {
    public final KSerializer serializer() {
        return ChatReceiptSummarySerializer.INSTANCE;
    }
}
