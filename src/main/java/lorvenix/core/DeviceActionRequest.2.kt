package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceActionRequest(
    val action: String,
    @SerialName("device_id")
    val deviceId: String,
    val reason: String? = null,
) {
    /**
     * Builds the id from the number, so 42 gives "device-42"; reason stays null.
     */
    constructor(action: String, deviceNumericId: Int) : this(action, "device-$deviceNumericId")
}
