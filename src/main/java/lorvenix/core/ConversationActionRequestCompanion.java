/*
 * Returns ConversationActionRequestSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class ConversationActionRequestCompanion {
  public final KSerializer serializer() {
    return ConversationActionRequestSerializer.INSTANCE;
  }
}
