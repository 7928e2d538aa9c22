/*
 * Converts MessageRevokeRequest to and from two elements: an optional action string and a required
 * integer message_id. deserialize accepts the keys in any order, records which ones were seen, and
 * rejects input that lacks message_id. It leaves action to the model's default when that key is
 * absent. serialize writes both elements every time.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object MessageRevokeRequestSerializer : GeneratedSerializer<MessageRevokeRequest> {
    override val descriptor: SerialDescriptor =
                buildClassSerialDescriptor("com.galnenia.lorvenix.core.MessageRevokeRequest") {
            // action is optional but non-nullable: it is read with decodeStringElement, so a
            // present key must carry a string.
            element("action", String.serializer().descriptor, isOptional = true)
            element("message_id", Int.serializer().descriptor, isOptional = false)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(String.serializer(), Int.serializer())
    }

        override fun deserialize(decoder: Decoder): MessageRevokeRequest {
                val descriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        // One bit per element read from the input
        var bitMask1 = 0
        // Null here means the action key was not seen, since decodeStringElement never returns
        // null.
        var local0: String? = null
        var local1 = 0
        
        loop@ while (composite.decodeElementIndex(descriptor).also { bitMask0 = it } != CompositeDecoder.DECODE_DONE) {
            when (bitMask0) {
                0 -> {
                    local0 = composite.decodeStringElement(descriptor, 0)
                    bitMask1 = bitMask1 or 1
                }
                1 -> {
                    local1 = composite.decodeIntElement(descriptor, 1)
                    bitMask1 = bitMask1 or 2
                }
                else -> throw UnknownFieldException(bitMask0)
            }
        }
        
        composite.endStructure(descriptor)
        // Bit 2 marks message_id. {"action":"x"} sets only bit 1, so the check fails and
        // MissingFieldException names message_id. {"message_id":42} passes and builds
        // MessageRevokeRequest(messageId = 42).
        if (bitMask1 and 2 == 0) throw MissingFieldException("message_id", descriptor.serialName)
        // An absent action keeps the model's default.
        return if (local0 == null) MessageRevokeRequest(messageId = local1) else MessageRevokeRequest(local0, local1)
    }

    override fun serialize(encoder: Encoder, value: MessageRevokeRequest) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        
        // Written with no shouldEncodeElementDefault check, so the output contains action even
        // when it equals the default.
        output.encodeStringElement(desc, 0, value.action)
        output.encodeIntElement(desc, 1, value.messageId)
        output.endStructure(desc)
    }

    }
