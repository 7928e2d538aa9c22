/*
 * Returns ConversationSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class ConversationCompanion {
  public final KSerializer serializer() {
    return ConversationSerializer.INSTANCE;
  }
}
