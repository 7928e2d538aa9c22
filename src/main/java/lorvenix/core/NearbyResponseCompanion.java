/*
 * Returns NearbyResponseSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class NearbyResponseCompanion {
  public final KSerializer serializer() {
    return NearbyResponseSerializer.INSTANCE;
  }
}
