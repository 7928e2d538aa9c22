/*
 * Holds a call's compensation payload: identifiers, a state that starts as "created", a terminal
 * flag, a list of signal recovery records, and a paging cursor made of after_seq and has_more.
 * Every property has a default, so any key may be absent.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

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
) {
    /**
     * Seven slots, one for each property in declaration order; with PUBLICATION, concurrent first
     * calls may each build the list serializer, but only one result is kept.
     */
    public companion object {
        /** One slot per property; the list serializers (slot 4) are built on first use. */
        public val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null, null,
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(CallSignalRecoveryRecord.serializer()) },
            null, null,
        )
    }
}
