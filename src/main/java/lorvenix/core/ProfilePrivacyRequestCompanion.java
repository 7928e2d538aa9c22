package lorvenix.core;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared ProfilePrivacyRequestSerializer instance on every call.
 */
public final class ProfilePrivacyRequestCompanion {
  public final KSerializer serializer() {
    return ProfilePrivacyRequestSerializer.INSTANCE;
  }
}
