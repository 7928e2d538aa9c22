/*
 * Holds one call-history record with fourteen properties, each mapped by @SerialName to a
 * snake_case key.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding tolerates missing keys. A record read with no keys has
 * id 0, callType "voice" and status "created".
 */
@Serializable
data class CallHistoryItem(
    @SerialName("call_id") val id: Int = 0,
    @SerialName("room_id") val roomId: String = "",
    @SerialName("conversation_id") val conversationId: Int = 0,
    @SerialName("initiator_user_id") val initiatorUserId: Int? = null,
    @SerialName("callee_user_id") val calleeUserId: Int? = null,
    @SerialName("peer_user_id") val peerUserId: Int? = null,
    @SerialName("outgoing") val isOutgoing: Boolean = false,
    @SerialName("call_type") val callType: String = "voice",
    @SerialName("status") val status: String = "created",
    @SerialName("duration_sec") val durationSec: Int = 0,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("answered_at") val answeredAt: String? = null,
    @SerialName("ended_at") val endedAt: String? = null,
    @SerialName("end_reason") val endReason: String? = null,
)
