/*
 * Returns FriendRequestHistoryResponseSerializer.INSTANCE as the kotlinx serializer for this value
 * type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class FriendRequestHistoryResponseCompanion {
  public final KSerializer serializer() {
    return FriendRequestHistoryResponseSerializer.INSTANCE;
  }
}
