/*
 * Returns CallCommandResponseSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class CallCommandResponseCompanion {
  public final KSerializer serializer() {
    return CallCommandResponseSerializer.INSTANCE;
  }
}
