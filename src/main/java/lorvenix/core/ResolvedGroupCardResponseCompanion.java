/*
 * Returns the ResolvedGroupCardResponseSerializer singleton, which kotlinx.serialization uses for
 * ResolvedGroupCardResponse values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class ResolvedGroupCardResponseCompanion {
    public final KSerializer serializer() {
        return ResolvedGroupCardResponseSerializer.INSTANCE;
    }
}
