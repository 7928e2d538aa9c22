/*
 * Decoding reads the whole value as a JsonElement tree from a JsonDecoder and converts it
 * recursively into plain values. Encoding does the reverse: it converts the value into a
 * JsonElement tree and hands that tree to a JsonEncoder.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Any JSON value as a plain Kotlin value: null, String, Boolean, Long (or Double for other
 * numbers), List and Map, and back. JSON only.
 */
object AnyJsonValueSerializer : KSerializer<Any?> {
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    /**
     * The cast means a decoder of any non-JSON format fails with ClassCastException before
     * anything is read.
     */
    override fun deserialize(decoder: Decoder): Any? = toValue((decoder as JsonDecoder).decodeJsonElement())

    override fun serialize(encoder: Encoder, value: Any?) {
        (encoder as JsonEncoder).encodeJsonElement(toElement(value))
    }

    /**
     * A non-string primitive is tried as Boolean, then Long, then Double: true gives Boolean, 42
     * gives Long 42, 1.5 gives Double 1.5, and 1e30 (past Long) gives Double. Object key order
     * carries over to the map.
     */
    private fun toValue(element: JsonElement): Any? = when (element) {
        is JsonNull -> null
        is JsonPrimitive -> if (element.isString) element.content
            else element.booleanOrNull ?: element.longOrNull ?: element.doubleOrNull ?: element.content
        is JsonArray -> element.map(::toValue)
        is JsonObject -> element.mapValues { toValue(it.value) }
    }

    /**
     * JsonElement is matched before Map and Iterable, since JsonObject is a Map and JsonArray a
     * List, so a ready element passes through unchanged. Map keys go through toString, so key 1
     * becomes "1".
     */
    private fun toElement(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is JsonElement -> value
        is Boolean -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toElement(it.value) })
        is Iterable<*> -> JsonArray(value.map(::toElement))
        else -> JsonPrimitive(value.toString())
    }
}
