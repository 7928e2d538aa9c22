/*
 * Returns NearbyPreferencesResponseSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class NearbyPreferencesResponseCompanion {
  public final KSerializer serializer() {
    return NearbyPreferencesResponseSerializer.INSTANCE;
  }
}
