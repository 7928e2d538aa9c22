/*
 * Returns the MomentDetailResponseSerializer singleton, which kotlinx.serialization uses for
 * MomentDetailResponse values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class MomentDetailResponseCompanion {
    public final KSerializer serializer() {
        return MomentDetailResponseSerializer.INSTANCE;
    }
}
