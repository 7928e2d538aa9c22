/*
 * Converts TempMessageRequest to and from eight optional elements, from temp_id to
 * reply_to_message_id. The descriptor, childSerializers and both methods address these elements by
 * the same index, 0 to 7, so adding or moving an element means changing all four places. Decoding
 * reads indices until DECODE_DONE and keeps each value in a local. After endStructure, an unread
 * content becomes "" and an unread message_type becomes "text". Encoding skips every element equal
 * to its default unless the encoder asks for defaults.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object TempMessageRequestSerializer : GeneratedSerializer<TempMessageRequest> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnenia.lorvenix.core.TempMessageRequest") {
        // temp_id and conversation_id are nullable ints, so an explicit null is accepted and kept
        // as null.
        element("temp_id", Int.serializer().nullable.descriptor, isOptional = true)
        element("conversation_id", Int.serializer().nullable.descriptor, isOptional = true)
        // content and message_type are optional by key but declared non-nullable, unlike the other
        // six elements.
        element("content", String.serializer().descriptor, isOptional = true)
        element("message_type", String.serializer().descriptor, isOptional = true)
        // media_json is carried as a string, not as a parsed object.
        element("media_json", String.serializer().nullable.descriptor, isOptional = true)
        element("client_message_id", String.serializer().nullable.descriptor, isOptional = true)
        element("message_nonce", String.serializer().nullable.descriptor, isOptional = true)
        element("reply_to_message_id", Int.serializer().nullable.descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer().nullable,
            Int.serializer().nullable,
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): TempMessageRequest {
        val structDecoder = decoder.beginStructure(descriptor)
        var index = -1
        var tempId: Int? = null
        var conversationId: Int? = null
        // content and messageType start as null only to mark "not read"; the constructor call
        // below substitutes their defaults.
        var content: String? = null
        var messageType: String? = null
        var mediaJson: String? = null
        var clientMessageId: String? = null
        var messageNonce: String? = null
        var replyToMessageId: Int? = null
        // Bit i is set once element i has been read
        var bitMask0 = 0
        
        loop@ while (true) {
            index = structDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    tempId = structDecoder.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), tempId)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    conversationId = structDecoder.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), conversationId)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                2 -> {
                    // content is read as a plain string through decodeStringElement, with no
                    // nullable handling.
                    content = structDecoder.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or (1 shl 2)
                }
                3 -> {
                    messageType = structDecoder.decodeStringElement(descriptor, 3)
                    bitMask0 = bitMask0 or (1 shl 3)
                }
                4 -> {
                    mediaJson = structDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), mediaJson)
                    bitMask0 = bitMask0 or (1 shl 4)
                }
                5 -> {
                    clientMessageId = structDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), clientMessageId)
                    bitMask0 = bitMask0 or (1 shl 5)
                }
                6 -> {
                    messageNonce = structDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), messageNonce)
                    bitMask0 = bitMask0 or (1 shl 6)
                }
                7 -> {
                    replyToMessageId = structDecoder.decodeNullableSerializableElement(descriptor, 7, Int.serializer(), replyToMessageId)
                    bitMask0 = bitMask0 or (1 shl 7)
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        
        structDecoder.endStructure(descriptor)
        // Example: a body {"content":"hi"} gives content "hi", messageType "text" and null for
        // each of the six nullable fields.
        return TempMessageRequest(tempId, conversationId, content ?: "", messageType ?: "text", mediaJson, clientMessageId, messageNonce, replyToMessageId)
    }

    override fun serialize(encoder: Encoder, value: TempMessageRequest) {
        val structEncoder = encoder.beginStructure(descriptor)
        if (structEncoder.shouldEncodeElementDefault(descriptor, 0) || value.tempId != null) {
            structEncoder.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.tempId)
        }
        if (structEncoder.shouldEncodeElementDefault(descriptor, 1) || value.conversationId != null) {
            structEncoder.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.conversationId)
        }
        // content is skipped only when it is empty; example: content "" with encodeDefaults off
        // produces no content key.
        if (structEncoder.shouldEncodeElementDefault(descriptor, 2) || value.content != "") {
            structEncoder.encodeStringElement(descriptor, 2, value.content)
        }
        // message_type "text" is left out under the same rule, and the decoding above restores it
        // as "text", so a round trip keeps the value.
        if (structEncoder.shouldEncodeElementDefault(descriptor, 3) || value.messageType != "text") {
            structEncoder.encodeStringElement(descriptor, 3, value.messageType)
        }
        // For each nullable element the default is null, so a non-null value is always written and
        // a null one only when defaults are requested, as an explicit null.
        if (structEncoder.shouldEncodeElementDefault(descriptor, 4) || value.mediaJson != null) {
            structEncoder.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.mediaJson)
        }
        if (structEncoder.shouldEncodeElementDefault(descriptor, 5) || value.clientMessageId != null) {
            structEncoder.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.clientMessageId)
        }
        if (structEncoder.shouldEncodeElementDefault(descriptor, 6) || value.messageNonce != null) {
            structEncoder.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.messageNonce)
        }
        if (structEncoder.shouldEncodeElementDefault(descriptor, 7) || value.replyToMessageId != null) {
            structEncoder.encodeNullableSerializableElement(descriptor, 7, Int.serializer(), value.replyToMessageId)
        }
        // endStructure closes the structure whether or not any element was written, so an
        // all-default request still encodes as an empty structure.
        structEncoder.endStructure(descriptor)
    }
}
