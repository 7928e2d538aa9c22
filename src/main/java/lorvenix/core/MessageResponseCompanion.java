/*
 * Forwards the call unchanged and returns whatever serializer MessageResponse.Companion supplies.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class MessageResponseCompanion {
  public final KSerializer serializer() {
    return MessageResponse.Companion.serializer();
  }
}
