/*
 * Returns ActionResponseSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class ActionResponseCompanion {
  public final KSerializer serializer() {
    return ActionResponseSerializer.INSTANCE;
  }
}
