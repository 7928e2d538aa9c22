/*
 * Returns MessageReadRequestSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class MessageReadRequestCompanion {
  public final KSerializer serializer() {
    return MessageReadRequestSerializer.INSTANCE;
  }
}
