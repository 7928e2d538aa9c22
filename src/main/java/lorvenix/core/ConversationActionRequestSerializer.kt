/*
 * Maps ConversationActionRequest to a two-element structure named action and conversation_id, both
 * marked required in the descriptor. serialize writes both elements in index order on every call.
 * deserialize reads elements in whatever order the decoder reports them, overwrites the start
 * values and throws UnknownFieldException on any other index.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ConversationActionRequestSerializer : GeneratedSerializer<ConversationActionRequest> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.ConversationActionRequest", this, 2).apply {
        addElement("action", false)
        addElement("conversation_id", false)
    }
    /**
     * Array order must match descriptor indices: 0 is the string action, 1 is the int
     * conversation_id.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, IntSerializer)
    override fun deserialize(decoder: Decoder): ConversationActionRequest {
        val input = decoder.beginStructure(descriptor)
        // These start values reach the result unchanged for any element the input does not
        // contain, e.g. an empty action or id 0.
        var action: String = ""
        var conversationId: Int = 0
        var continueDecoding = true
        loop@ while (continueDecoding) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> continueDecoding = false
                0 -> action = input.decodeStringElement(descriptor, 0)
                1 -> conversationId = input.decodeIntElement(descriptor, 1)
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure must follow the loop so the decoder can finish the object before the result
        // is built.
        input.endStructure(descriptor)
        return ConversationActionRequest(action, conversationId)
    }
    override fun serialize(encoder: Encoder, value: ConversationActionRequest) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.action)
        output.encodeIntElement(descriptor, 1, value.conversationId)
        output.endStructure(descriptor)
    }
}
