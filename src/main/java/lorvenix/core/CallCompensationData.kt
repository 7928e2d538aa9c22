package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so an empty object decodes to state "created", no recovery records
 * and after_seq 0.
 */
@Serializable
data class CallCompensationData(
    @SerialName("room_id")
    val roomId: String = "",
    @SerialName("conversation_id")
    val conversationId: Int = 0,
    val state: String = "created",
    @SerialName("is_terminal")
    val isTerminal: Boolean = false,
    @SerialName("recovery_records")
    val recoveryRecords: List<CallSignalRecoveryRecord> = emptyList(),
    @SerialName("after_seq")
    val afterSeq: Long = 0L,
    @SerialName("has_more")
    val hasMore: Boolean = false,
)
