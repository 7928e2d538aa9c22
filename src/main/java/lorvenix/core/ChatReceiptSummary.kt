/*
 * Holds receipt counts and first-delivered and last-read times, which stay raw strings; absent
 * counts become zero and absent times null.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = ChatReceiptSummarySerializer::class)
data class ChatReceiptSummary(
    @SerialName("delivered_count") val deliveredCount: Int = 0,
    @SerialName("read_count") val readCount: Int = 0,
    @SerialName("first_delivered_at") val firstDeliveredAt: String? = null,
    @SerialName("last_read_at") val lastReadAt: String? = null,
)
