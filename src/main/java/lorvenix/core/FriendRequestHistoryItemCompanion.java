/*
 * Returns FriendRequestHistoryItemSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class FriendRequestHistoryItemCompanion {
  public final KSerializer serializer() {
    return FriendRequestHistoryItemSerializer.INSTANCE;
  }
}
