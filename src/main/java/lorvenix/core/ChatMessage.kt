/*
 * Holds one chat message with sender details, body text, several optional JSON payload fields,
 * reply and forward data, a receipt summary and timestamps kept as strings. Serialization goes
 * through ChatMessageSerializer. getTextOrContent and resolvePayload each pick the first non-null
 * of overlapping fields, while equals, hashCode and toString each cover all nineteen properties,
 * so a new property has to be added to all three to keep equal objects hashing alike.
 */
package lorvenix.core

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable(with = ChatMessageSerializer::class)
class ChatMessage(
    val id: Int,
    val conversationId: Int,
    val serverSeq: Long = 0L,
    val senderUserId: Int,
    val senderNickname: String? = null,
    val senderAvatarUrl: String? = null,
    val type: String = "text",
    val text: String? = null,
    val content: String? = null,
    val payload: JsonElement? = null,
    val payloadJson: JsonElement? = null,
    val mediaJson: JsonElement? = null,
    val replyToMessageId: Int? = null,
    val replySnapshot: JsonElement? = null,
    val forwardOrigin: JsonElement? = null,
    val scheduledAt: String? = null,
    val receiptSummary: ChatReceiptSummary? = null,
    val revokedAt: String? = null,
    val createdAt: String? = null
) {
    /**
     * Only null falls through: text "" is returned even when content is "hi"; with text null and
     * content "hi" the result is "hi", and with both null it is "".
     */
    fun getTextOrContent(): String {
        return text ?: content ?: ""
    }

    /**
     * Precedence is payloadJson, then payload, then mediaJson; a JsonNull value counts as present
     * because it is a non-null JsonElement object.
     */
    fun resolvePayload(): JsonElement? {
        return payloadJson ?: payload ?: mediaJson
    }

    override fun toString(): String {
        return "ChatMessage(id=$id, conversationId=$conversationId, serverSeq=$serverSeq, senderUserId=$senderUserId, senderNickname=$senderNickname, senderAvatarUrl=$senderAvatarUrl, type=$type, text=$text, content=$content, payload=$payload, payloadJson=$payloadJson, mediaJson=$mediaJson, replyToMessageId=$replyToMessageId, replySnapshot=$replySnapshot, forwardOrigin=$forwardOrigin, scheduledAt=$scheduledAt, receiptSummary=$receiptSummary, revokedAt=$revokedAt, createdAt=$createdAt)"
    }

    /**
     * Folds each property into result with multiplier 31 in declaration order, with 0 for null;
     * nullable Ints such as replyToMessageId contribute their own value as hash.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + conversationId
        result = 31 * result + serverSeq.hashCode()
        result = 31 * result + senderUserId
        result = 31 * result + (senderNickname?.hashCode() ?: 0)
        result = 31 * result + (senderAvatarUrl?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (payload?.hashCode() ?: 0)
        result = 31 * result + (payloadJson?.hashCode() ?: 0)
        result = 31 * result + (mediaJson?.hashCode() ?: 0)
        result = 31 * result + (replyToMessageId?.hashCode() ?: 0)
        result = 31 * result + (replySnapshot?.hashCode() ?: 0)
        result = 31 * result + (forwardOrigin?.hashCode() ?: 0)
        result = 31 * result + (scheduledAt?.hashCode() ?: 0)
        result = 31 * result + (receiptSummary?.hashCode() ?: 0)
        result = 31 * result + (revokedAt?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares the same nineteen properties as hashCode; JsonElement fields compare by JSON
     * content rather than identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatMessage) return false
        if (id != other.id) return false
        if (conversationId != other.conversationId) return false
        if (serverSeq != other.serverSeq) return false
        if (senderUserId != other.senderUserId) return false
        if (senderNickname != other.senderNickname) return false
        if (senderAvatarUrl != other.senderAvatarUrl) return false
        if (type != other.type) return false
        if (text != other.text) return false
        if (content != other.content) return false
        if (payload != other.payload) return false
        if (payloadJson != other.payloadJson) return false
        if (mediaJson != other.mediaJson) return false
        if (replyToMessageId != other.replyToMessageId) return false
        if (replySnapshot != other.replySnapshot) return false
        if (forwardOrigin != other.forwardOrigin) return false
        if (scheduledAt != other.scheduledAt) return false
        if (receiptSummary != other.receiptSummary) return false
        if (revokedAt != other.revokedAt) return false
        if (createdAt != other.createdAt) return false
        return true
    }

    /**
     * The empty companion gives ChatMessage.serializer() a place to live, returning
     * ChatMessageSerializer named in the annotation.
     */
    companion object
}
