/*
 * Returns SendMessageRequestSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class SendMessageRequestCompanion {
  public final KSerializer serializer() {
    return SendMessageRequestSerializer.INSTANCE;
  }
}
