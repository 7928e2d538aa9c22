/*
 * Returns TempMessageSendResponseSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class TempMessageSendResponseCompanion {
  public final KSerializer serializer() {
    return TempMessageSendResponseSerializer.INSTANCE;
  }
}
