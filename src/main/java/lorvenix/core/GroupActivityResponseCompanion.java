/*
 * Returns GroupActivityResponseSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GroupActivityResponseCompanion {
  public final KSerializer serializer() {
    return GroupActivityResponseSerializer.INSTANCE;
  }
}
