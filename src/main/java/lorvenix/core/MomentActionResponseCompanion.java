/*
 * Returns the MomentActionResponseSerializer singleton, which kotlinx.serialization uses for
 * MomentActionResponse values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class MomentActionResponseCompanion {
    public final KSerializer serializer() {
        return MomentActionResponseSerializer.INSTANCE;
    }
}
