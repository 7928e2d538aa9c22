/*
 * Returns the MomentActionRequestSerializer singleton, which kotlinx.serialization uses for
 * MomentActionRequest values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class MomentActionRequestCompanion {
    public final KSerializer serializer() {
        return MomentActionRequestSerializer.INSTANCE;
    }
}
