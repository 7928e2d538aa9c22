/*
 * Returns DirectConversationRequestSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class DirectConversationRequestCompanion {
  public final KSerializer serializer() {
    return DirectConversationRequestSerializer.INSTANCE;
  }
}
