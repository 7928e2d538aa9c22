/*
 * Converts GroupCreateResponse values to and from a structured format, pairing five properties
 * with the keys ok, data, conversation_id, message and code at indices 0 to 4. The nested group
 * under data is handed to GroupSerializer in both directions. Descriptor, childSerializers,
 * serialize and deserialize share the same index order. Every element is optional, so a response
 * carrying only some keys still decodes.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object GroupCreateResponseSerializer : GeneratedSerializer<GroupCreateResponse> {
    /**
     * Element 1 uses GroupSerializer wrapped as nullable, so data may be absent or null;
     * conversation_id is a nullable Int rather than defaulting to 0.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Boolean.serializer(),
            GroupSerializer.nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
        )
    }

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupCreateResponse", this, 5).apply {
            addElement("ok", true)
            addElement("data", true)
            addElement("conversation_id", true)
            addElement("message", true)
            addElement("code", true)
        }

    override fun serialize(encoder: Encoder, value: GroupCreateResponse) {
        val output = encoder.beginStructure(descriptor)
        // ok defaults to false, so with defaults off it is written only when true; a response with
        // ok false, message "x" and everything else null encodes as just the message.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.ok) {
            output.encodeBooleanElement(descriptor, 0, value.ok)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.data != null) {
            // Null data is skipped unless defaults are requested, in which case an explicit null
            // is written.
            output.encodeNullableSerializableElement(descriptor, 1, GroupSerializer, value.data)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.conversationId != null) {
            output.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.conversationId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.message != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.message)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.code != null) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.code)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GroupCreateResponse {
        return decoder.decodeStructure(descriptor) {
            var ok: Boolean? = null
            var data: Group? = null
            var conversationId: Int? = null
            var message: String? = null
            var code: String? = null
            var input = true
            // Reads keys until DECODE_DONE; indices outside 0 to 4 throw UnknownFieldException.
            while (input) {
                val index = decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> input = false
                    0 -> {
                        ok = decodeBooleanElement(descriptor, 0)
                    }
                    1 -> {
                        // GroupSerializer receives the previously decoded group as the old value
                        // when data appears more than once.
                        data = decodeNullableSerializableElement(descriptor, 1, GroupSerializer, data)
                    }
                    2 -> {
                        conversationId = decodeNullableSerializableElement(descriptor, 2, Int.serializer(), conversationId)
                    }
                    3 -> {
                        message = decodeNullableSerializableElement(descriptor, 3, String.serializer(), message)
                    }
                    4 -> {
                        code = decodeNullableSerializableElement(descriptor, 4, String.serializer(), code)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // An absent ok becomes false, so {"conversation_id": 3} decodes to ok false, data null
            // and conversationId 3.
            GroupCreateResponse(ok ?: false, data, conversationId, message, code)
        }
    }
}
