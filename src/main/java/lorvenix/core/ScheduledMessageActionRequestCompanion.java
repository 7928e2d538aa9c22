/*
 * Returns ScheduledMessageActionRequestSerializer.INSTANCE as the kotlinx serializer for this
 * value type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class ScheduledMessageActionRequestCompanion {
  public final KSerializer serializer() {
    return ScheduledMessageActionRequestSerializer.INSTANCE;
  }
}
