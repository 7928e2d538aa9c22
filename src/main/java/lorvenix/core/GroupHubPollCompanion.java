/*
 * Returns GroupHubPollSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GroupHubPollCompanion {
  public final KSerializer serializer() {
    return GroupHubPollSerializer.INSTANCE;
  }
}
