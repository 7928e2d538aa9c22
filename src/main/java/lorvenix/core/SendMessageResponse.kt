/*
 * Models the reply to sending a chat message and keeps message as raw JSON, since it can hold
 * either a message object or error text; decodePayload and getErrorMessage each read it one of
 * those ways.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonPrimitive

@Serializable(with = SendMessageResponseSerializer::class)
data class SendMessageResponse(
    val ok: Boolean = false,
    val message: kotlinx.serialization.json.JsonElement? = null,
    val code: String? = null,
    @SerialName("conversation_id") val conversationId: Int? = null,
) {
    /**
     * Yields null when message is not a JSON object, and, through runCatching, on any failure
     * while mediaJson decodes it.
     */
    fun decodePayload(): ChatMessage? {
        val obj = message as? kotlinx.serialization.json.JsonObject ?: return null
        return runCatching {
            mediaJson.decodeFromJsonElement<ChatMessage>(obj)
        }.getOrNull()
    }

    fun getErrorMessage(): String? {
        val msg = message
        if (msg is kotlinx.serialization.json.JsonPrimitive) {
            return msg.contentOrNull
        }
        if (msg is kotlinx.serialization.json.JsonObject) {
            // Tries message, then error, then detail; a JSON null value falls through to the next
            // key.
            return msg["message"]?.jsonPrimitive?.contentOrNull
                ?: msg["error"]?.jsonPrimitive?.contentOrNull
                ?: msg["detail"]?.jsonPrimitive?.contentOrNull
        }
        return null
    }
}
