/*
 * Returns the DeviceActionRequestSerializer singleton, which kotlinx.serialization uses for
 * DeviceActionRequest values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class DeviceActionRequestCompanion {
    public final KSerializer serializer() {
        return DeviceActionRequestSerializer.INSTANCE;
    }
}
