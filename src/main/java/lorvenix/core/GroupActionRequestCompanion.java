/*
 * Returns GroupActionRequestSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GroupActionRequestCompanion {
  public final KSerializer serializer() {
    return GroupActionRequestSerializer.INSTANCE;
  }
}
