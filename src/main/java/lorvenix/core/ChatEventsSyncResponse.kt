package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty object decodes, with ok false and hasMore false.
 */
@Serializable
data class ChatEventsSyncResponse(val ok: Boolean = false, val items: List<ChatEventItem> = emptyList(), val cursor: String? = null, val headSeq: String? = null, val hasMore: Boolean = false, val clearBeforeMessageId: Int = 0, val clearBeforeServerSeq: Long = 0, val historyClearedAt: String? = null, val historyGeneration: Int = 0, val serverTime: String? = null, val message: String? = null)
