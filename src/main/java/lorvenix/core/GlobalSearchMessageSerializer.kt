// The built-in primitive serializers and the plugin descriptor are library-internal; they are used here the way generated code uses them.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Reads and writes GlobalSearchMessage by hand as an eleven-element structure whose indices come
 * from the addElement order in init. Decoding collects each element into a local as its index
 * arrives, in any order, then builds the message after endStructure; it fails only when id or
 * conversation_id is absent. Encoding always writes those two. Every other element is written only
 * when it differs from the default that decoding falls back to, or when the format asks for
 * defaults, so re-decoding the output restores the same values.
 */
object GlobalSearchMessageSerializer : GeneratedSerializer<GlobalSearchMessage> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GlobalSearchMessage", this, 11)

    /**
     * Only id and conversation_id are flagged non-optional. The other nine have defaults that
     * deserialize and serialize both mirror.
     */
    init {
        (descriptor as PluginGeneratedSerialDescriptor).apply {
            addElement("id", false)
            addElement("conversation_id", false)
            addElement("sender_user_id", true)
            addElement("sender_nickname", true)
            addElement("sender_avatar_url", true)
            addElement("message_type", true)
            addElement("server_seq", true)
            addElement("content", true)
            addElement("conversation_title", true)
            addElement("conversation_avatar_url", true)
            addElement("created_at", true)
        }
    }

    /**
     * Positions must match the descriptor indices: the two ids and sender_user_id are Int,
     * message_type is a non-null String, and server_seq is a Long. All the rest are nullable
     * Strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer: KSerializer<String> = StringSerializer
        return arrayOf(
            IntSerializer,
            IntSerializer,
            IntSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer,
            LongSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): GlobalSearchMessage {
        val dec = decoder.beginStructure(descriptor)
        // Required fields start as null so their absence can be detected, while the numeric
        // optional fields start at their defaults, 0 and 0L.
        var id: Int? = null
        var conversationId: Int? = null
        var senderUserId = 0
        var senderNickname: String? = null
        var senderAvatarUrl: String? = null
        // messageType starts as null and falls back to "text" only when the result is built, so
        // input without message_type yields "text".
        var messageType: String? = null
        var serverSeq = 0L
        var content: String? = null
        var conversationTitle: String? = null
        var conversationAvatarUrl: String? = null
        var createdAt: String? = null
        var done = false
        // Each pass handles the one element whose index the decoder reports; any index outside 0
        // to 10 throws UnknownFieldException.
        while (!done) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> id = dec.decodeIntElement(descriptor, 0)
                1 -> conversationId = dec.decodeIntElement(descriptor, 1)
                2 -> senderUserId = dec.decodeIntElement(descriptor, 2)
                // Nullable elements pass the current local in as the old value and accept an
                // explicit null, which leaves the field null just as if the key were absent.
                3 -> senderNickname = dec.decodeNullableSerializableElement(descriptor, 3, StringSerializer, senderNickname)
                4 -> senderAvatarUrl = dec.decodeNullableSerializableElement(descriptor, 4, StringSerializer, senderAvatarUrl)
                5 -> messageType = dec.decodeStringElement(descriptor, 5)
                6 -> serverSeq = dec.decodeLongElement(descriptor, 6)
                7 -> content = dec.decodeNullableSerializableElement(descriptor, 7, StringSerializer, content)
                8 -> conversationTitle = dec.decodeNullableSerializableElement(descriptor, 8, StringSerializer, conversationTitle)
                9 -> conversationAvatarUrl = dec.decodeNullableSerializableElement(descriptor, 9, StringSerializer, conversationAvatarUrl)
                10 -> createdAt = dec.decodeNullableSerializableElement(descriptor, 10, StringSerializer, createdAt)
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // For example, input with id 7 but no conversation_id throws MissingFieldException
        // carrying the serial name conversation_id taken from the descriptor.
        return GlobalSearchMessage(
            id = id ?: throw MissingFieldException(descriptor.getElementName(0)),
            conversationId = conversationId ?: throw MissingFieldException(descriptor.getElementName(1)),
            senderUserId = senderUserId,
            senderNickname = senderNickname,
            senderAvatarUrl = senderAvatarUrl,
            messageType = messageType ?: "text",
            serverSeq = serverSeq,
            content = content,
            conversationTitle = conversationTitle,
            conversationAvatarUrl = conversationAvatarUrl,
            createdAt = createdAt
        )
    }

    override fun serialize(encoder: Encoder, value: GlobalSearchMessage) {
        val enc = encoder.beginStructure(descriptor)
        // id and conversation_id have no default, so they are written unconditionally.
        enc.encodeIntElement(descriptor, 0, value.id)
        enc.encodeIntElement(descriptor, 1, value.conversationId)
        // From here on, each element is written only if the format encodes defaults or the value
        // differs from the default deserialize uses. For instance, senderUserId 0, serverSeq 0L
        // and messageType "text" are all omitted under Json's default settings.
        if (enc.shouldEncodeElementDefault(descriptor, 2) || value.senderUserId != 0) enc.encodeIntElement(descriptor, 2, value.senderUserId)
        if (enc.shouldEncodeElementDefault(descriptor, 3) || value.senderNickname != null) enc.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.senderNickname)
        if (enc.shouldEncodeElementDefault(descriptor, 4) || value.senderAvatarUrl != null) enc.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.senderAvatarUrl)
        if (enc.shouldEncodeElementDefault(descriptor, 5) || value.messageType != "text") enc.encodeStringElement(descriptor, 5, value.messageType)
        if (enc.shouldEncodeElementDefault(descriptor, 6) || value.serverSeq != 0L) enc.encodeLongElement(descriptor, 6, value.serverSeq)
        if (enc.shouldEncodeElementDefault(descriptor, 7) || value.content != null) enc.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.content)
        if (enc.shouldEncodeElementDefault(descriptor, 8) || value.conversationTitle != null) enc.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.conversationTitle)
        if (enc.shouldEncodeElementDefault(descriptor, 9) || value.conversationAvatarUrl != null) enc.encodeNullableSerializableElement(descriptor, 9, StringSerializer, value.conversationAvatarUrl)
        if (enc.shouldEncodeElementDefault(descriptor, 10) || value.createdAt != null) enc.encodeNullableSerializableElement(descriptor, 10, StringSerializer, value.createdAt)
        enc.endStructure(descriptor)
    }
}
