/*
 * Returns the shared GlobalSearchGroupSerializer singleton whenever a serializer is requested.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GlobalSearchGroupCompanion {
    public final KSerializer serializer() {
        return GlobalSearchGroupSerializer.INSTANCE;
    }
}
