/*
 * Returns the GlobalSearchResponseSerializer singleton, which kotlinx.serialization uses for
 * GlobalSearchResponse values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GlobalSearchResponseCompanion {
    public final KSerializer serializer() {
        return GlobalSearchResponseSerializer.INSTANCE;
    }
}
