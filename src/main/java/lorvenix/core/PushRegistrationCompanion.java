/*
 * Returns PushRegistrationSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class PushRegistrationCompanion {
  public final KSerializer serializer() {
    return PushRegistrationSerializer.INSTANCE;
  }
}
