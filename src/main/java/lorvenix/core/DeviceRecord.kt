package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * id is the only field without a default, so input without it fails to decode.
 */
@Serializable(with = DeviceRecordSerializer::class)
data class DeviceRecord(val id: Int, val deviceUuid: String = "", val platform: String? = null, val brand: String? = null, val model: String? = null, val osName: String? = null, val osVersion: String? = null, val appVersion: String? = null, val isTrusted: Int = 0, val isBlocked: Int = 0, val isActive: Int = 0, val lastSeenAt: String? = null, val createdAt: String? = null) {
    /** The serializer's form: bit i of [seen] tells that element i was read; device_uuid keeps its default when it was not. */
    constructor(seen: Int, id: Int, deviceUuid: String?, platform: String?, brand: String?, model: String?, osName: String?, osVersion: String?, appVersion: String?, isTrusted: Int, isBlocked: Int, isActive: Int, lastSeenAt: String?, createdAt: String?) :
        this(id, deviceUuid.takeIf { seen and 2 != 0 } ?: "", platform, brand, model, osName, osVersion, appVersion, isTrusted, isBlocked, isActive, lastSeenAt, createdAt)
}
