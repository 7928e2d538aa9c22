/*
 * Returns GroupJoinRequestSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GroupJoinRequestCompanion {
  public final KSerializer serializer() {
    return GroupJoinRequestSerializer.INSTANCE;
  }
}
