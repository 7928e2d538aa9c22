/*
 * Returns the AppUpdateManifestSerializer singleton, which kotlinx.serialization uses for
 * AppUpdateManifest values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class AppUpdateManifestCompanion {
    public final KSerializer serializer() {
        return AppUpdateManifestSerializer.INSTANCE;
    }
}
