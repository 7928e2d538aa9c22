/*
 * Returns ConversationSettingsRequestSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class ConversationSettingsRequestCompanion {
  public final KSerializer serializer() {
    return ConversationSettingsRequestSerializer.INSTANCE;
  }
}
