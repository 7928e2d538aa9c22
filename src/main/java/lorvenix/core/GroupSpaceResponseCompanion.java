/*
 * Returns GroupSpaceResponseSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GroupSpaceResponseCompanion {
  public final KSerializer serializer() {
    return GroupSpaceResponseSerializer.INSTANCE;
  }
}
