/*
 * Returns CallRoomStatusResponseSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class CallRoomStatusResponseCompanion {
  public final KSerializer serializer() {
    return CallRoomStatusResponseSerializer.INSTANCE;
  }
}
