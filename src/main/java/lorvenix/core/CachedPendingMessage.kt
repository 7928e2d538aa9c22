/*
 * Holds one cached unsent message as a serializable value; fields other than id and content have
 * defaults, so input lacking them still decodes.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class CachedPendingMessage(val id: String, val content: String, val messageType: String = "text", val mediaJson: String? = null, val error: String? = "待发送", val replyToMessageId: Int? = null, val conversationType: String = "direct", val tempId: Int? = null, val scheduledAt: String? = null, val blocked: Boolean = false) {
    companion object {
        /**
         * Returns a copy with error and blocked replaced, leaving source unchanged.
         */
        fun copyWithErrorBlocked(source: CachedPendingMessage, error: String?, blocked: Boolean): CachedPendingMessage = source.copy(error = error, blocked = blocked)
    }
}
