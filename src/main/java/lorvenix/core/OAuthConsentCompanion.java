/*
 * Returns the OAuthConsentSerializer singleton, which kotlinx.serialization uses for OAuthConsent
 * values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class OAuthConsentCompanion {
    public final KSerializer serializer() {
        return OAuthConsentSerializer.INSTANCE;
    }
}
