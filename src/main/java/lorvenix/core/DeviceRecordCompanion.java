/*
 * Returns the DeviceRecordSerializer singleton, which kotlinx.serialization uses for DeviceRecord
 * values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class DeviceRecordCompanion {
    public final KSerializer serializer() {
        return DeviceRecordSerializer.INSTANCE;
    }
}
