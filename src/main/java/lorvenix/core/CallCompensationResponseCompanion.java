/*
 * Returns CallCompensationResponseSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class CallCompensationResponseCompanion {
  public final KSerializer serializer() {
    return CallCompensationResponseSerializer.INSTANCE;
  }
}
