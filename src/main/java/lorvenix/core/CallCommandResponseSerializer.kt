/*
 * Converts CallCommandResponse to and from any kotlinx.serialization format through a descriptor
 * of four optional elements: code, error, message and data. deserialize asks the decoder for
 * element indices one at a time, fills locals that start at the model's defaults, and builds the
 * response after the end marker. serialize writes each element only when the format asks for
 * defaults or the value differs from that default. The descriptor order fixes indices 0 to 3,
 * which childSerializers, deserialize and serialize all share, so they must change together.
 */
package lorvenix.core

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

/** Serializer for [CallCommandResponse]; elements still at their defaults are not written. */
@OptIn(InternalSerializationApi::class)
object CallCommandResponseSerializer : GeneratedSerializer<CallCommandResponse> {
    /**
     * The true flag marks each element optional, so input missing any key still decodes; the count
     * 4 must equal the number of addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.CallCommandResponse", this, 4).apply {
        addElement("code", true)
        addElement("error", true)
        addElement("message", true)
        addElement("data", true)
    }

    /**
     * Listed in element-index order; only code is non-nullable, which matches its Int default of
     * -1.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        JsonElement.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): CallCommandResponse {
        val beginStructure = decoder.beginStructure(descriptor)
        // Bit n of seen marks element n as present in the input.
        var seen = 0
        // An absent element keeps the model's default: -1 for code, null for the rest.
        var code = -1
        var error: String? = null
        var message: String? = null
        var data: JsonElement? = null
        while (true) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            // -1 is CompositeDecoder.DECODE_DONE, which the decoder returns once no elements
            // remain.
            if (decodeElementIndex == -1) break
            if (decodeElementIndex == 0) {
                code = beginStructure.decodeIntElement(descriptor, 0)
                seen = seen or 1
            } else if (decodeElementIndex == 1) {
                // The element serializer is wrapped as nullable, so an explicit null in input
                // leaves error as null instead of failing.
                error = beginStructure.decodeNullableSerializableElement(descriptor, 1, String.serializer(), error)
                seen = seen or 2
            } else if (decodeElementIndex == 2) {
                message = beginStructure.decodeNullableSerializableElement(descriptor, 2, String.serializer(), message)
                seen = seen or 4
            } else if (decodeElementIndex == 3) {
                data = beginStructure.decodeNullableSerializableElement(descriptor, 3, JsonElement.serializer(), data)
                seen = seen or 8
            } else {
                // Reached only if the decoder returns an index outside 0 to 3.
                throw UnknownFieldException(decodeElementIndex)
            }
        }
        beginStructure.endStructure(descriptor)
        // For example, input with only "code" and "data" gives seen = 1 or 8 = 9.
        return CallCommandResponse(code, error, message, data)
    }

    override fun serialize(encoder: Encoder, value: CallCommandResponse) {
        val self = value
        val beginStructure = encoder.beginStructure(descriptor)
        // With default encoding off, code -1 is skipped and code 0 is written; the elements below
        // follow the same rule with null as the default.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || self.code != -1) {
            beginStructure.encodeIntElement(descriptor, 0, self.code)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || self.error != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 1, String.serializer(), self.error)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || self.message != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 2, String.serializer(), self.message)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || self.data != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 3, JsonElement.serializer(), self.data)
        }
        beginStructure.endStructure(descriptor)
    }
}
