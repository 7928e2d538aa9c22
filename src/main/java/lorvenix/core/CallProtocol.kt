package lorvenix.core

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/** The call signalling socket's envelopes: `{"op", "callId", "data"}`, one or several to a frame. */
object CallProtocol {
    const val OP_HELLO = "HELLO"
    const val OP_AUTHENTICATE = "AUTHENTICATE"
    const val OP_AUTHENTICATED = "AUTHENTICATED"
    const val OP_HEARTBEAT = "HEARTBEAT"
    const val OP_ERROR = "ERROR"

    /** One received envelope; [data] is empty when the frame has none. */
    data class Envelope(val op: String, val callId: String, val data: JsonObject, val authoritative: Boolean)

    /** A frame holds one envelope, or several under "messages"; entries without an op are dropped. */
    fun parseMessages(message: JsonObject): List<Envelope> {
        val items = (message["messages"] as? JsonArray)?.mapNotNull { it as? JsonObject } ?: listOf(message)
        return items.mapNotNull { item ->
            val op = item["op"]?.jsonPrimitive?.contentOrNull ?: return@mapNotNull null
            Envelope(
                op = op,
                callId = item["callId"]?.jsonPrimitive?.contentOrNull.orEmpty(),
                data = item["data"] as? JsonObject ?: JsonObject(emptyMap()),
                authoritative = item["authoritative"]?.jsonPrimitive?.contentOrNull != "false",
            )
        }
    }

    /** Envelopes the server marks as not authoritative (echoes, relays) change no call state. */
    fun isAuthoritative(envelope: Envelope): Boolean = envelope.authoritative

    fun normalizeCallType(type: String): String = if (type == "video") "video" else "voice"
}
