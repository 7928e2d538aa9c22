/*
 * Returns the shared ProfileUpdateRequestSerializer singleton whenever a serializer is requested.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class ProfileUpdateRequestCompanion {
    public final KSerializer serializer() {
        return ProfileUpdateRequestSerializer.INSTANCE;
    }
}
