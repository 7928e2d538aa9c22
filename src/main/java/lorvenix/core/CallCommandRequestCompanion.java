/*
 * Returns the CallCommandRequestSerializer singleton, which kotlinx.serialization uses for
 * CallCommandRequest values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class CallCommandRequestCompanion {
    public final KSerializer serializer() {
        return CallCommandRequestSerializer.INSTANCE;
    }
}
