/*
 * Returns ProfilePrivacyResponseSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class ProfilePrivacyResponseCompanion {
  public final KSerializer serializer() {
    return ProfilePrivacyResponseSerializer.INSTANCE;
  }
}
