/*
 * Returns the OAuthConsentRequestSerializer singleton, which kotlinx.serialization uses for
 * OAuthConsentRequest values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class OAuthConsentRequestCompanion {
    public final KSerializer serializer() {
        return OAuthConsentRequestSerializer.INSTANCE;
    }
}
