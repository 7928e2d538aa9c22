/*
 * Returns GroupJoinRequestResponseSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GroupJoinRequestResponseCompanion {
  public final KSerializer serializer() {
    return GroupJoinRequestResponseSerializer.INSTANCE;
  }
}
