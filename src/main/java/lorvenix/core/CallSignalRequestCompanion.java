/*
 * Returns CallSignalRequestSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class CallSignalRequestCompanion {
  public final KSerializer serializer() {
    return CallSignalRequestSerializer.INSTANCE;
  }
}
