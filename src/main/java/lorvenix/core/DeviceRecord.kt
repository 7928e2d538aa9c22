package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * id is the only field without a default, so input without it fails to decode.
 */
@Serializable
data class DeviceRecord(val id: Int, val deviceUuid: String = "", val platform: String? = null, val brand: String? = null, val model: String? = null, val osName: String? = null, val osVersion: String? = null, val appVersion: String? = null, val isTrusted: Int = 0, val isBlocked: Int = 0, val isActive: Int = 0, val lastSeenAt: String? = null, val createdAt: String? = null)
