/*
 * Converts a TempConversationRequest to and from two elements, "action" and "peer_user_id", at
 * descriptor indices 0 and 1 in both directions. Decoding loops over the elements the input holds,
 * in any order, until the decoder signals the end, then builds the object from the collected
 * values and a presence mask. Encoding writes both elements on every call and never skips
 * defaults.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object TempConversationRequestSerializer : GeneratedSerializer<TempConversationRequest> {
    /**
     * The String for action sits at index 0 and the Int for peer_user_id at index 1, matching the
     * descriptor.
     */
    override final fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), Int.serializer())

    override final val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.TempConversationRequest", TempConversationRequestSerializer, 2).apply {
            addElement("action", true)
            // action is optional, while peer_user_id is registered as non-optional.
            addElement("peer_user_id", false)
        }

    override fun deserialize(decoder: Decoder): TempConversationRequest {
        var bitMask0: Int = 0
        var action: String? = null
        // peerUserId stays 0 if peer_user_id never appears in the input.
        var peerUserId: Int = 0
        val classDescriptor: SerialDescriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(classDescriptor)
        while (true) {
            val notDone = composite.decodeElementIndex(classDescriptor)
            if (notDone != -1) {
                when (notDone) {
                    0 -> {
                        action = composite.decodeStringElement(classDescriptor, 0)
                        bitMask0 = bitMask0 or 1
                        continue
                    }
                    1 -> {
                        peerUserId = composite.decodeIntElement(classDescriptor, 1)
                        bitMask0 = bitMask0 or 2
                        continue
                    }
                    else -> throw UnknownFieldException(notDone)
                }
            } else {
                break
            }
        }
        // If only peer_user_id arrives, action falls back to "" and bitMask0 is 2; with both
        // present it is 1 or 2 = 3.
        composite.endStructure(classDescriptor)
        // bitMask0 marks which fields were present, so the constructor can apply defaults
        return TempConversationRequest(action ?: "", bitMask0, peerUserId)
    }

    override fun serialize(encoder: Encoder, value: TempConversationRequest) {
        val classDescriptor: SerialDescriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(classDescriptor)
        // Both elements are written in index order every time, so an empty action still appears in
        // the output.
        composite.encodeStringElement(classDescriptor, 0, value.action)
        composite.encodeIntElement(classDescriptor, 1, value.peerUserId)
        composite.endStructure(classDescriptor)
    }
}
