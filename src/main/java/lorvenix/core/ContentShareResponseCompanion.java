/*
 * Returns the ContentShareResponseSerializer singleton, which kotlinx.serialization uses for
 * ContentShareResponse values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class ContentShareResponseCompanion {
    public final KSerializer serializer() {
        return ContentShareResponseSerializer.INSTANCE;
    }
}
