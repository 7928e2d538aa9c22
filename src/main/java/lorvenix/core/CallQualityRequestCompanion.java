/*
 * Returns the CallQualityRequestSerializer singleton, which kotlinx.serialization uses for
 * CallQualityRequest values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class CallQualityRequestCompanion {
    public final KSerializer serializer() {
        return CallQualityRequestSerializer.INSTANCE;
    }
}
