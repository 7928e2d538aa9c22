/*
 * Returns GroupSpacePostSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GroupSpacePostCompanion {
  public final KSerializer serializer() {
    return GroupSpacePostSerializer.INSTANCE;
  }
}
