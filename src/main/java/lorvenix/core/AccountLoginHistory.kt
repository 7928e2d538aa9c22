/*
 * Holds one login-history record; every property has a default, so any field may be absent.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoding and decoding go through AccountLoginHistorySerializer, not the plugin's default
 * serializer for this class.
 */
@Serializable(with = AccountLoginHistorySerializer::class)
data class AccountLoginHistory(
    val id: Int = 0,
    @SerialName("user_id") val userId: Int = 0,
    val result: String? = null,
    val reason: String? = null,
    val ip: String? = null,
    @SerialName("device_id") val deviceId: String? = null,
    @SerialName("app_id") val appId: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
