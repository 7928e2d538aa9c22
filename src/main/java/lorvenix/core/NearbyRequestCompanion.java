/*
 * Returns NearbyRequestSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class NearbyRequestCompanion {
  public final KSerializer serializer() {
    return NearbyRequestSerializer.INSTANCE;
  }
}
