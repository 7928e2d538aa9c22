/*
 * Returns GroupHubEventSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class GroupHubEventCompanion {
  public final KSerializer serializer() {
    return GroupHubEventSerializer.INSTANCE;
  }
}
