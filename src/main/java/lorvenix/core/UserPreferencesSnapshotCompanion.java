/*
 * Returns UserPreferencesSnapshotSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class UserPreferencesSnapshotCompanion {
  public final KSerializer serializer() {
    return UserPreferencesSnapshotSerializer.INSTANCE;
  }
}
