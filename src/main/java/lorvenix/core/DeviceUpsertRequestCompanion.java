/*
 * Returns DeviceUpsertRequestSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class DeviceUpsertRequestCompanion {
  public final KSerializer serializer() {
    return DeviceUpsertRequestSerializer.INSTANCE;
  }
}
