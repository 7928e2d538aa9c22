/*
 * Returns TempMessagesResponseSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class TempMessagesResponseCompanion {
  public final KSerializer serializer() {
    return TempMessagesResponseSerializer.INSTANCE;
  }
}
