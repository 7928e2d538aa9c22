/*
 * Request for an action on one device, with an optional reason, encoded by
 * DeviceActionRequestSerializer.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = DeviceActionRequestSerializer::class)
public data class DeviceActionRequest(
    @get:JvmName("action")
    public val action: String,
    @get:JvmName("deviceId")
    public val deviceId: String,
    @get:JvmName("reason")
    public val reason: String? = null
) {
    /**
     * Builds the id as "device-" plus the number, e.g. 7 gives "device-7", with no reason.
     */
    constructor(action: String, deviceNumericId: Int) : this(action, "device-$deviceNumericId")
}
