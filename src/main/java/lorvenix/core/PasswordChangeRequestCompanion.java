/*
 * Returns PasswordChangeRequestSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class PasswordChangeRequestCompanion {
  public final KSerializer serializer() {
    return PasswordChangeRequestSerializer.INSTANCE;
  }
}
