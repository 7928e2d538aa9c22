/*
 * Converts CallHistoryPayload to and from kotlinx.serialization formats as a structure with two
 * optional elements, conversationId at index 0 and items at index 1. deserialize takes element
 * indices from the decoder in whatever order it reports them until it returns -1. It then uses 0
 * and an empty list for anything absent. serialize writes an element only when its value differs
 * from that default or the format asks for defaults, so a round trip gives back the same values.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CallHistoryPayloadSerializer : GeneratedSerializer<CallHistoryPayload> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.CallHistoryPayload", this, 2).also { descriptor ->
        descriptor.addElement("conversationId", true)
        descriptor.addElement("items", true)
    }

    /**
     * The list serializer comes from slot 1 of the payload's serializers table, the same entry
     * that deserialize and serialize cast and use for items.
     */
    override fun childSerializers(): Array<KSerializer<*>> = listOf(
        IntSerializer,
        CallHistoryPayload.serializers[1]!!.value,
    ).toTypedArray()

    override fun deserialize(decoder: Decoder): CallHistoryPayload {
        val input = decoder.beginStructure(descriptor)
        val childSerializers = CallHistoryPayload.serializers
        var index0 = 0
        var conversationId = 0
        var items: List<*>? = null
        var isComplete = true
        while (isComplete) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> isComplete = false
                0 -> {
                    conversationId = input.decodeIntElement(descriptor, 0)
                    // Bits 1 and 2 record that conversationId and items were seen; both elements
                    // are optional, and no missing-field check follows the loop.
                    index0 = index0 or 1
                }
                1 -> {
                    items = input.decodeSerializableElement(
                        descriptor,
                        1,
                        childSerializers[1]!!.value as KSerializer<List<*>>,
                        items,
                    )
                    index0 = index0 or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // An absent items list keeps the model's default, an empty list.
        @Suppress("UNCHECKED_CAST")
        return CallHistoryPayload(
            conversationId,
            (items ?: emptyList<CallHistoryItem>()) as List<CallHistoryItem>,
        )
    }

    override fun serialize(encoder: Encoder, value: CallHistoryPayload) {
        val output = encoder.beginStructure(descriptor)
        val childSerializers = CallHistoryPayload.serializers
        // Example: a conversationId of 0 is left out unless defaults are requested, and decoding
        // then gives 0 back from the local's starting value.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.conversationId != 0) output.encodeIntElement(descriptor, 0, value.conversationId)
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.items != emptyList<Any?>()) output.encodeSerializableElement(
            descriptor, 1, childSerializers[1]!!.value as KSerializer<List<CallHistoryItem>>, value.items
        )
        output.endStructure(descriptor)
    }
}
