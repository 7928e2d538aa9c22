/*
 * Maps pending-message rows, replacing any row whose id matches messageId with a copy that holds
 * error and blocked; other rows stay unchanged and in order.
 */
package lorvenix.core

/**
 * 逐行状态变换器
 */
internal class RowUpdateMapper(
    private val messageId: String,
    private val error: String,
    private val blocked: Boolean
) : (List<CachedPendingMessage>) -> List<CachedPendingMessage> {
    override fun invoke(rows: List<CachedPendingMessage>): List<CachedPendingMessage> {
        return rows.map {
            if (it.id == messageId) CachedPendingMessage.copyWithErrorBlocked(it, error, blocked) else it
        }
    }
}
