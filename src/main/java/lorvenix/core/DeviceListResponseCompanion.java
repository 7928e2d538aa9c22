/*
 * Returns the DeviceListResponseSerializer singleton, which kotlinx.serialization uses for
 * DeviceListResponse values.
 */
package lorvenix.core;

import kotlinx.serialization.KSerializer;

public final class DeviceListResponseCompanion {
    public final KSerializer serializer() {
        return DeviceListResponseSerializer.INSTANCE;
    }
}
