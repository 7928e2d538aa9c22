/*
 * Returns GroupActivityItemSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GroupActivityItemCompanion {
  public final KSerializer serializer() {
    return GroupActivityItemSerializer.INSTANCE;
  }
}
