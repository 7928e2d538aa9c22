/*
 * Hands callers the single GlobalSearchMessageSerializer.INSTANCE to use as this type's
 * serializer.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GlobalSearchMessageCompanion {
    public final KSerializer serializer() {
        return GlobalSearchMessageSerializer.INSTANCE;
    }
}
