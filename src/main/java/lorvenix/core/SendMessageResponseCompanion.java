/*
 * Returns SendMessageResponseSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class SendMessageResponseCompanion {
  public final KSerializer serializer() {
    return SendMessageResponseSerializer.INSTANCE;
  }
}
