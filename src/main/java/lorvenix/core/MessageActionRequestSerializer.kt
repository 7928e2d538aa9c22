/*
 * Converts MessageActionRequest to and from structured input by hand, following the
 * plugin-generated pattern. The descriptor fixes four keys and their indices. Deserialize reads
 * keys in whatever order the decoder yields them, records which ones arrived in a bit mask, and
 * rejects input that lacks action or message_id. Serialize always writes those two keys, and
 * writes value and scope only when they are set or when the encoder asks for defaults.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

// Generated-style static serializer for MessageActionRequest.
@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)
@kotlinx.serialization.Serializer(forClass = MessageActionRequest::class)
object MessageActionRequestSerializer : GeneratedSerializer<MessageActionRequest> {

    /**
     * Indices 0 to 3 here are what decodeElementIndex returns, and childSerializers and both
     * methods below depend on them, so adding or reordering an element means changing all four
     * places.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.MessageActionRequest", this, 4).apply {
            addElement("action", isOptional = false)
            addElement("message_id", isOptional = false)
            addElement("value", isOptional = true)
            addElement("scope", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val s = String.serializer()
        val i = Int.serializer()
        return arrayOf(s, i, s.nullable, s.nullable)
    }

    override fun deserialize(decoder: Decoder): MessageActionRequest {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        // Bit mask of elements read: 1 is action, 2 is message_id, 4 is value and 8 is scope.
        var seen = 0
        var action: String? = null
        var messageId: Int = 0
        var value: String? = null
        var scope: String? = null

        while (true) {
            val index = input.decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            when (index) {
                0 -> {
                    action = input.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    messageId = input.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    // The assignment simply overwrites, so if a key repeats, the last value read
                    // wins.
                    value = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), value)
                    seen = seen or 4
                }
                3 -> {
                    scope = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), scope)
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The required-key check is made only after the structure is closed; for example, input
        // with only action gives seen = 1, and 1 and 3 = 1, so the missing-field error names
        // message_id.
        input.endStructure(descriptor)

        // "action" and "message_id" are required
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)

        // action cannot be null here because bit 1 was checked above and decodeStringElement
        // returns a non-null string.
        return MessageActionRequest(
            action = action!!,
            messageId = messageId,
            value = value,
            scope = scope,
        )
    }

    override fun serialize(encoder: Encoder, value: MessageActionRequest) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.action)
        output.encodeIntElement(descriptor, 1, value.messageId)
        // With default Json settings, a null value or scope is left out of the output entirely
        // rather than written as null.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.value != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.value)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.scope != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.scope)
        }
        output.endStructure(descriptor)
    }
}
