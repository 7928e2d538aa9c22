/*
 * Converts SendMessageRequest to and from any kotlinx.serialization format by hand, with ten
 * elements kept at the same index across the descriptor, childSerializers, deserialize and
 * serialize. Decoding fills locals with start values and replaces only those the input carries,
 * then builds the request in constructor order. Encoding always writes conversation_id and
 * content. It writes each remaining element only when its value differs from the decoder's start
 * value, or when the format asks for defaults. Changing a start value in deserialize without
 * changing the matching check in serialize would make a value vanish on a round trip.
 */
package lorvenix.core

import java.util.UUID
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

@OptIn(InternalSerializationApi::class)
internal object SendMessageRequestSerializer : GeneratedSerializer<SendMessageRequest> {
    /**
     * conversation_id and content are the only elements marked required; the eight others are
     * marked optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.SendMessageRequest", this, 10).apply {
            addElement("conversation_id", false)
            addElement("content", false)
            addElement("message_type", true)
            addElement("client_msg_id", true)
            addElement("message_nonce", true)
            addElement("media_json", true)
            addElement("reply_to_message_id", true)
            addElement("forward_origin", true)
            addElement("scheduled_at", true)
            addElement("is_silent", true)
        }

    /**
     * Slot order must follow the element indexes: the slots for message_nonce, media_json,
     * reply_to_message_id, forward_origin and scheduled_at are nullable, while message_type and
     * client_msg_id are not.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer().nullable, String.serializer().nullable,
        Int.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Boolean.serializer()
    )

    override fun deserialize(decoder: Decoder): SendMessageRequest {
        val input = decoder.beginStructure(descriptor)
        var conversationId = 0
        var content = ""
        var messageType = "text"
        // A new random UUID string is drawn on each call, so input without client_msg_id decodes
        // to a different id every time it is read.
        var clientMessageId = UUID.randomUUID().toString()
        // The five nullable elements start at null, so an element missing from the input and one
        // given as explicit null decode to the same value.
        var messageNonce: String? = null
        var mediaJson: String? = null
        var replyToMessageId: Int? = null
        var forwardOrigin: String? = null
        var scheduledAt: String? = null
        var isSilent = false
        var index = 0
        while (index != -1) {
            // The loop runs until decodeElementIndex returns -1. Any index outside 0 to 9 throws
            // UnknownFieldException instead of being skipped.
            when (val element = input.decodeElementIndex(descriptor)) {
                -1 -> index = -1
                0 -> conversationId = input.decodeIntElement(descriptor, 0)
                1 -> content = input.decodeStringElement(descriptor, 1)
                2 -> messageType = input.decodeStringElement(descriptor, 2)
                3 -> clientMessageId = input.decodeStringElement(descriptor, 3)
                4 -> messageNonce = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), messageNonce)
                5 -> mediaJson = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), mediaJson)
                6 -> replyToMessageId = input.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), replyToMessageId)
                7 -> forwardOrigin = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), forwardOrigin)
                8 -> scheduledAt = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), scheduledAt)
                9 -> isSilent = input.decodeBooleanElement(descriptor, 9)
                else -> throw UnknownFieldException(element)
            }
        }
        // endStructure is called only after every element has been read, and before the request is
        // built.
        input.endStructure(descriptor)
        return SendMessageRequest(conversationId, content, messageType, clientMessageId, messageNonce, mediaJson, replyToMessageId, forwardOrigin, scheduledAt, isSilent)
    }

    override fun serialize(encoder: Encoder, value: SendMessageRequest) {
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.conversationId)
        output.encodeStringElement(descriptor, 1, value.content)
        // message_type is left out when it is text and the format does not write defaults; a type
        // such as image is always written.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.messageType != "text") output.encodeStringElement(descriptor, 2, value.messageType)
        // The default is a fresh random id, so this element is practically always written
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.clientMessageId != UUID.randomUUID().toString()) output.encodeStringElement(descriptor, 3, value.clientMessageId)
        // Each nullable element from here on is written only when it is non-null, unless defaults
        // are requested. For example, a plain reply writes reply_to_message_id and leaves out
        // forward_origin and scheduled_at.
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.messageNonce != null) output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.messageNonce)
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.mediaJson != null) output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.mediaJson)
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.replyToMessageId != null) output.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), value.replyToMessageId)
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.forwardOrigin != null) output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.forwardOrigin)
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.scheduledAt != null) output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.scheduledAt)
        // is_silent appears in the output only when it is true, or when defaults are requested.
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.isSilent) output.encodeBooleanElement(descriptor, 9, value.isSilent)
        output.endStructure(descriptor)
    }
}
