/*
 * Returns the OAuthRevokeRequestSerializer singleton, which kotlinx.serialization uses for
 * OAuthRevokeRequest values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class OAuthRevokeRequestCompanion {
    public final KSerializer serializer() {
        return OAuthRevokeRequestSerializer.INSTANCE;
    }
}
