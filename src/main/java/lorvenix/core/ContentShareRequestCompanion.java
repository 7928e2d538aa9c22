/*
 * Returns the ContentShareRequestSerializer singleton, which kotlinx.serialization uses for
 * ContentShareRequest values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class ContentShareRequestCompanion {
    public final KSerializer serializer() {
        return ContentShareRequestSerializer.INSTANCE;
    }
}
