/*
 * Returns CallCompensationDataSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class CallCompensationDataCompanion {
  public final KSerializer serializer() {
    return CallCompensationDataSerializer.INSTANCE;
  }
}
