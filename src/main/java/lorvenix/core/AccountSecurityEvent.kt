/*
 * Holds one account security record, and every constructor parameter has a default so any field
 * may be left out; encoding and decoding go through the custom serializer named in the annotation.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = AccountSecurityEventSerializer::class)
data class AccountSecurityEvent(
    @SerialName("id")
    val id: Int = 0,
    @SerialName("event_type")
    val eventType: String? = null,
    @SerialName("source")
    val source: String? = null,
    @SerialName("reason")
    val reason: String? = null,
    @SerialName("ip")
    val ip: String? = null,
    @SerialName("device_uuid")
    val deviceUuid: String? = null,
    @SerialName("created_at")
    val createdAt: String? = null
)
