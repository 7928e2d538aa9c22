/*
 * Reads and writes an ActionRequest as a three-element structure: a required action string and two
 * optional nullable ints, temp_id and conversation_id. Decoding fills locals in whatever order
 * elements arrive and passes the bit mask of read elements to ActionRequest along with the values.
 * Encoding always writes action and writes each id only when it is non-null or the format encodes
 * defaults.
 */
@file:OptIn(InternalSerializationApi::class)

package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object TempConversationActionRequestSerializer : GeneratedSerializer<ActionRequest> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.TempConversationActionRequest", this, 3).apply {
        addElement("action", false)
        addElement("temp_id", true)
        addElement("conversation_id", true)
    }

    /**
     * Order matches the descriptor; the two ids use nullable Int serializers, so an explicit null
     * decodes to null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), Int.serializer().nullable, Int.serializer().nullable)

    override fun deserialize(decoder: Decoder): ActionRequest = decoder.decodeStructure(descriptor) {
        // Bit i is set once element i has been read.
        var seen = 0b0
        // Absent elements keep these starting values: empty action and null ids.
        var action = ""
        var tempId: Int? = null
        var conversationId: Int? = null

        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    action = decodeStringElement(descriptor, 0).also { seen = seen or (1 shl 0) }
                }
                1 -> {
                    tempId = decodeNullableSerializableElement(descriptor, 1, Int.serializer(), tempId).also { seen = seen or (1 shl 1) }
                }
                2 -> {
                    conversationId = decodeNullableSerializableElement(descriptor, 2, Int.serializer(), conversationId).also { seen = seen or (1 shl 2) }
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // The first argument is the mask, with bit 0 for action, bit 1 for temp_id and bit 2 for
        // conversation_id; example: input with only action and conversation_id gives 0b101.
        ActionRequest(seen, action, tempId, conversationId)
    }

    override fun serialize(encoder: Encoder, value: ActionRequest) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.action)
            // A null id is omitted unless defaults are encoded, and decoding an omitted id yields
            // null again.
            if (shouldEncodeElementDefault(descriptor, 1) || value.tempId != null) {
                encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.tempId)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.conversationId != null) {
                encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.conversationId)
            }
        }
    }
}
