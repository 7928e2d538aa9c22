package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * 房间状态模型。
 */
@Serializable
data class CallRoomStatus(
    val roomId: String = "",
    val conversationId: Int = 0,
    val type: String = "voice",
    val state: String = "",
    val ownerId: Int = 0,
    val calleeId: Int? = null,
    val endReason: String? = null,
    val endedAt: String? = null
)
