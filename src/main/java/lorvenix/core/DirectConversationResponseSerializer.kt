/*
 * Serializer for DirectConversationResponse with three optional elements: ok, conversation_id and
 * message. deserialize collects elements in whatever order the format reports them. It stores them
 * in locals that start at false and null, then builds the response after the object ends.
 * serialize mirrors those starting values and writes an element only when it differs from them or
 * the encoder asks for defaults.
 */
package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object DirectConversationResponseSerializer : GeneratedSerializer<DirectConversationResponse> {
    /**
     * The serial names are the wire keys, so conversation_id in the body lands in conversationId;
     * all three are optional, so an empty object decodes to ok = false with a null id and message.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.DirectConversationResponse", this, 3).apply {
        addElement("ok", true)
        addElement("conversation_id", true)
        addElement("message", true)
    }

    /**
     * Entries follow descriptor order: ok is a plain Boolean, while the id and message accept
     * null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        Int.serializer().nullable,
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): DirectConversationResponse {
        val descriptor: SerialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var ok = false
        var conversationId: Int? = null
        var message: String? = null
        var seen1 = 0
        var keepLooping = true

        while (keepLooping) {
            // Each index sets only its own local; if the format delivers the same index twice, the
            // later value overwrites the earlier one.
            when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> keepLooping = false
                0 -> {
                    ok = compositeDecoder.decodeBooleanElement(descriptor, 0)
                    seen1 = seen1 or 0x00000001
                }
                1 -> {
                    conversationId = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        Int.serializer(),
                        conversationId,
                    )
                    seen1 = seen1 or 0x00000002
                }
                2 -> {
                    message = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        String.serializer(),
                        message,
                    )
                    seen1 = seen1 or 0x00000004
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }

        compositeDecoder.endStructure(descriptor)
        // Arguments are positional, so their order must match the DirectConversationResponse
        // constructor: ok, conversationId, message.
        return DirectConversationResponse(ok, conversationId, message)
    }

    override fun serialize(encoder: Encoder, value: DirectConversationResponse) {
        val descriptor: SerialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Because false is the starting value, ok = false is dropped unless defaults are
        // requested; e.g. DirectConversationResponse(false, 12, null) encodes as
        // {"conversation_id":12}, which decodes back to the same values.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.ok) {
            compositeEncoder.encodeBooleanElement(descriptor, 0, value.ok)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.conversationId != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                1,
                Int.serializer(),
                value.conversationId,
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.message != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                2,
                String.serializer(),
                value.message,
            )
        }
        // Skipped elements leave no key at all, so a reader depends on the optional flags to
        // restore them.
        compositeEncoder.endStructure(descriptor)
    }
}
