/*
 * Converts MessageReadRequest to and from a two-element structure named conversation_id and
 * message_id. The descriptor fixes the element order. Deserialize and serialize address the
 * elements by those same indices: 0 for the conversation and 1 for the message. Decoding accepts
 * values in whatever order the decoder yields them and marks each one it sees in a bit mask, which
 * is then passed to the model's constructor.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object MessageReadRequestSerializer : GeneratedSerializer<MessageReadRequest> {
    /**
     * Both elements are flagged non-optional, and their order here must match childSerializers and
     * the decode branches.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.MessageReadRequest", this, 2).apply {
        addElement("conversation_id", false)
        addElement("message_id", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        Int.serializer(),
    )

    override fun deserialize(decoder: Decoder): MessageReadRequest {
        val composite = decoder.beginStructure(descriptor)
        var index: Int
        var bitMask0 = 0
        var conversationId = 0
        var messageId = 0
        mainLoop@ while (true) {
            index = composite.decodeElementIndex(descriptor)
            when (index) {
                DECODE_DONE -> break@mainLoop
                0 -> {
                    conversationId = composite.decodeIntElement(descriptor, 0)
                    // Bit 0x1 records conversation_id and 0x2 records message_id; a repeated key
                    // overwrites the value and leaves the mask unchanged.
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    messageId = composite.decodeIntElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x2
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // The seen mask is passed to the constructor alongside both ids; an id that was never
        // decoded is still 0 at this point.
        return MessageReadRequest(bitMask0, conversationId, messageId)
    }

    override fun serialize(encoder: Encoder, value: MessageReadRequest) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, value.conversationId)
        composite.encodeIntElement(descriptor, 1, value.messageId)
        composite.endStructure(descriptor)
    }
}
