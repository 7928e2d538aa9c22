/*
 * Returns the TempMessageRequestSerializer singleton, which kotlinx.serialization uses for
 * TempMessageRequest values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class TempMessageRequestCompanion {
    public final KSerializer serializer() {
        return TempMessageRequestSerializer.INSTANCE;
    }
}
