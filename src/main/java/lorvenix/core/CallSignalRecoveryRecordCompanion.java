/*
 * Returns CallSignalRecoveryRecordSerializer.INSTANCE as the kotlinx serializer for this type.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class CallSignalRecoveryRecordCompanion {
  public final KSerializer serializer() {
    return CallSignalRecoveryRecordSerializer.INSTANCE;
  }
}
