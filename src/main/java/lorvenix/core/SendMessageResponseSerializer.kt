/*
 * Hand-written serializer for SendMessageResponse with four optional elements: ok, message, code
 * and conversation_id. Unlike the other response serializers here, message is kept as a raw
 * JsonElement, so any JSON value is accepted as is, which ties this serializer to a JSON format.
 * deserialize reads elements in input order into defaulted locals, then builds the response.
 * serialize writes only the elements that differ from their defaults unless the format requests
 * defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonElement

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SendMessageResponseSerializer : GeneratedSerializer<SendMessageResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.SendMessageResponse", this, 4).apply {
        addElement("ok", true)
        addElement("message", true)
        addElement("code", true)
        addElement("conversation_id", true)
    }

    /**
     * No lookups into a model-held serializer array are needed here: every element uses a built-in
     * serializer, with conversation_id as a nullable Int.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        JsonElement.serializer().nullable,
        String.serializer().nullable,
        Int.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): SendMessageResponse {
        val descriptor = descriptor
        val decoder = decoder.beginStructure(descriptor)
        var loop = true
        // Bit mask of the elements present in the input
        var flags = 0
        var ok = false
        var message: JsonElement? = null
        var code: String? = null
        var conversationId: Int? = null
        while (loop) {
            // -1 ends the loop; an index other than 0 to 3 raises UnknownFieldException.
            when (val index = decoder.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> {
                    ok = decoder.decodeBooleanElement(descriptor, 0)
                    flags = flags or 0x1
                }
                1 -> {
                    // The JsonElement serializer keeps message unparsed, so callers must check
                    // whether it is a primitive, object or array; an explicit JSON null gives null
                    // here.
                    message = decoder.decodeNullableSerializableElement(descriptor, 1, JsonElement.serializer(), message)
                    flags = flags or 0x2
                }
                2 -> {
                    code = decoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), code)
                    flags = flags or 0x4
                }
                3 -> {
                    // conversation_id may be absent or null, and both leave conversationId null.
                    conversationId = decoder.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), conversationId)
                    flags = flags or 0x8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        decoder.endStructure(descriptor)
        // Absent elements keep the defaults above, which are the model's.
        return SendMessageResponse(ok, message, code, conversationId)
    }

    override fun serialize(encoder: Encoder, value: SendMessageResponse) {
        val conversationId = value.conversationId
        val code = value.code
        val message = value.message
        val ok = value.ok
        val descriptor = descriptor
        val encoder = encoder.beginStructure(descriptor)
        // Example with defaults off: ok = true, message "sent" as a JSON string and conversationId
        // 42 writes ok, message and conversation_id but no code.
        if (encoder.shouldEncodeElementDefault(descriptor, 0) || ok != false) {
            encoder.encodeBooleanElement(descriptor, 0, ok)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 1) || message != null) {
            encoder.encodeNullableSerializableElement(descriptor, 1, JsonElement.serializer(), message)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 2) || code != null) {
            encoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), code)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 3) || conversationId != null) {
            encoder.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), conversationId)
        }
        // endStructure must come after the last element to close the object.
        encoder.endStructure(descriptor)
    }
}
