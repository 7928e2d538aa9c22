/*
 * Request body describing this Android device for an upsert. The one-argument constructor fills
 * app version, OS release and model from the running device and keeps the platform, app and action
 * defaults.
 */
package lorvenix.core

import android.os.Build
import kotlinx.serialization.Serializable

@Serializable(with = DeviceUpsertRequestSerializer::class)
data class DeviceUpsertRequest(
    val deviceId: String,
    val platform: String = "android",
    val appId: String = "lorvenix-android",
    val appVersion: String,
    val osVersion: String,
    val model: String,
    val action: String = "upsert",
) {
    constructor(deviceId: String) : this(
        deviceId = deviceId,
        appVersion = "30.08",
        osVersion = Build.VERSION.RELEASE,
        model = Build.MODEL,
    )
}
