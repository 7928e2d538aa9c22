/*
 * Converts ChatMessage to and from kotlinx.serialization formats as a 19-element structure keyed
 * by snake_case names. deserialize reads elements in any order until the decoder returns -1 and
 * records each index it sees as a bit in index0. It then fails unless id, conversation_id and
 * sender_user_id all arrived; every other element falls back to 0L, null or "text". serialize
 * mirrors those defaults: it always writes the three required ids, and writes each other element
 * only when it differs from its default or the format requests defaults. Decoding that output
 * therefore yields equal values.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonElementSerializer

object ChatMessageSerializer : GeneratedSerializer<ChatMessage> {
    /**
     * The boolean marks an element optional; only indices 0, 1 and 3 pass false, which is why the
     * mask check after decoding uses 1 + 2 + 8 = 11.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.ChatMessage", this, 19).also { descriptor ->
        descriptor.addElement("id", false)
        descriptor.addElement("conversation_id", false)
        descriptor.addElement("server_seq", true)
        descriptor.addElement("sender_user_id", false)
        descriptor.addElement("sender_nickname", true)
        descriptor.addElement("sender_avatar_url", true)
        descriptor.addElement("message_type", true)
        descriptor.addElement("text", true)
        descriptor.addElement("content", true)
        descriptor.addElement("payload", true)
        descriptor.addElement("payload_json", true)
        descriptor.addElement("media_json", true)
        descriptor.addElement("reply_to_message_id", true)
        descriptor.addElement("reply_snapshot_json", true)
        descriptor.addElement("forward_origin_json", true)
        descriptor.addElement("scheduled_at", true)
        descriptor.addElement("receipt_summary", true)
        descriptor.addElement("revoked_at", true)
        descriptor.addElement("created_at", true)
    }

    /**
     * Entries line up with descriptor indices; message_type is the only non-null string. Elements
     * 9 to 11, 13 and 14 use JsonElementSerializer, which works only with the Json format.
     */
    override fun childSerializers(): Array<KSerializer<*>> = listOf(
        IntSerializer,
        IntSerializer,
        LongSerializer,
        IntSerializer,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer,
        StringSerializer.nullable,
        StringSerializer.nullable,
        JsonElementSerializer.nullable,
        JsonElementSerializer.nullable,
        JsonElementSerializer.nullable,
        IntSerializer.nullable,
        JsonElementSerializer.nullable,
        JsonElementSerializer.nullable,
        StringSerializer.nullable,
        ChatReceiptSummarySerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
    ).toTypedArray()

    override fun deserialize(decoder: Decoder): ChatMessage {
        val input = decoder.beginStructure(descriptor)
        // Bit (1 shl n) is set once element n is decoded. Example: an input holding only id,
        // conversation_id and text gives 1 + 2 + 128 = 131, and 131 and 11 is 3, so the missing
        // sender_user_id is reported.
        var index0 = 0
        var id = 0
        var conversationId = 0
        // An absent server_seq stays 0L, the same value that serialize leaves out.
        var serverSeq = 0L
        var senderUserId = 0
        var senderNickname: String? = null
        var senderAvatarUrl: String? = null
        // Kept nullable so that an absent message_type can be told apart and replaced by "text"
        // when the result is built.
        var messageType: String? = null
        var text: String? = null
        var content: String? = null
        var payload: JsonElement? = null
        var payloadJson: JsonElement? = null
        var mediaJson: JsonElement? = null
        var replyToMessageId: Int? = null
        var replySnapshot: JsonElement? = null
        var forwardOrigin: JsonElement? = null
        var scheduledAt: String? = null
        var receiptSummary: ChatReceiptSummary? = null
        var revokedAt: String? = null
        var createdAt: String? = null
        var isComplete = true
        // decodeElementIndex returns -1 at the end of the structure, and any index outside 0 to 18
        // raises UnknownFieldException.
        while (isComplete) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> isComplete = false
                0 -> {
                    id = input.decodeIntElement(descriptor, 0)
                    // Element 0 sets bit 1, one of the three bits the final check requires.
                    index0 = index0 or 1
                }
                1 -> {
                    conversationId = input.decodeIntElement(descriptor, 1)
                    index0 = index0 or 2
                }
                2 -> {
                    // server_seq is the only Long element; the other numeric ids are Int.
                    serverSeq = input.decodeLongElement(descriptor, 2)
                    index0 = index0 or 4
                }
                3 -> {
                    // sender_user_id sets bit 8, the third required bit alongside 1 and 2.
                    senderUserId = input.decodeIntElement(descriptor, 3)
                    index0 = index0 or 8
                }
                4 -> {
                    // Each nullable element passes its current value as the previous value, and a
                    // JSON null decodes to null just as an absent key leaves it null.
                    senderNickname = input.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        StringSerializer,
                        senderNickname,
                    )
                    index0 = index0 or 16
                }
                5 -> {
                    senderAvatarUrl = input.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        StringSerializer,
                        senderAvatarUrl,
                    )
                    index0 = index0 or 32
                }
                6 -> {
                    // Read as a plain non-null string, unlike the nullable text fields around it;
                    // it is stored in a nullable local only so that absence can be detected.
                    messageType = input.decodeStringElement(descriptor, 6)
                    index0 = index0 or 64
                }
                7 -> {
                    text = input.decodeNullableSerializableElement(
                        descriptor,
                        7,
                        StringSerializer,
                        text,
                    )
                    index0 = index0 or 128
                }
                8 -> {
                    content = input.decodeNullableSerializableElement(
                        descriptor,
                        8,
                        StringSerializer,
                        content,
                    )
                    index0 = index0 or 256
                }
                9 -> {
                    // payload and payload_json are separate keys, each holding an arbitrary JSON
                    // tree that is passed through unchanged.
                    payload = input.decodeNullableSerializableElement(
                        descriptor,
                        9,
                        JsonElementSerializer,
                        payload,
                    )
                    index0 = index0 or 512
                }
                10 -> {
                    payloadJson = input.decodeNullableSerializableElement(
                        descriptor,
                        10,
                        JsonElementSerializer,
                        payloadJson,
                    )
                    index0 = index0 or 1024
                }
                11 -> {
                    mediaJson = input.decodeNullableSerializableElement(
                        descriptor,
                        11,
                        JsonElementSerializer,
                        mediaJson,
                    )
                    index0 = index0 or 2048
                }
                12 -> {
                    // Decoded with the Int serializer under the nullable wrapper, so a JSON null
                    // is accepted here.
                    replyToMessageId = input.decodeNullableSerializableElement(
                        descriptor,
                        12,
                        IntSerializer,
                        replyToMessageId,
                    )
                    index0 = index0 or 4096
                }
                13 -> {
                    replySnapshot = input.decodeNullableSerializableElement(
                        descriptor,
                        13,
                        JsonElementSerializer,
                        replySnapshot,
                    )
                    index0 = index0 or 8192
                }
                14 -> {
                    forwardOrigin = input.decodeNullableSerializableElement(
                        descriptor,
                        14,
                        JsonElementSerializer,
                        forwardOrigin,
                    )
                    index0 = index0 or 16384
                }
                15 -> {
                    // scheduled_at, revoked_at and created_at are read as nullable strings and are
                    // not parsed into dates.
                    scheduledAt = input.decodeNullableSerializableElement(
                        descriptor,
                        15,
                        StringSerializer,
                        scheduledAt,
                    )
                    index0 = index0 or 32768
                }
                16 -> {
                    // The receipt summary is a nested object read by its own serializer, or null.
                    receiptSummary = input.decodeNullableSerializableElement(
                        descriptor,
                        16,
                        ChatReceiptSummarySerializer,
                        receiptSummary,
                    )
                    index0 = index0 or 65536
                }
                17 -> {
                    revokedAt = input.decodeNullableSerializableElement(
                        descriptor,
                        17,
                        StringSerializer,
                        revokedAt,
                    )
                    index0 = index0 or 131072
                }
                18 -> {
                    createdAt = input.decodeNullableSerializableElement(
                        descriptor,
                        18,
                        StringSerializer,
                        createdAt,
                    )
                    // created_at sets bit 262144 (1 shl 18), the highest bit used; optional bits
                    // such as this one never affect the required-field check.
                    index0 = index0 or 262144
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs before the required-field check, so the whole structure is consumed
        // even when a required id is missing.
        input.endStructure(descriptor)
        // id, conversation_id and sender_user_id must be present (bits 1, 2 and 8 of the mask).
        if ((index0 and 11) != 11) throwMissingFieldException(index0, 11, descriptor)
        // Values in descriptor order; a missing message_type keeps the model's default.
        return ChatMessage(
            id,
            conversationId,
            serverSeq,
            senderUserId,
            senderNickname,
            senderAvatarUrl,
            messageType ?: "text",
            text,
            content,
            payload,
            payloadJson,
            mediaJson,
            replyToMessageId,
            replySnapshot,
            forwardOrigin,
            scheduledAt,
            receiptSummary,
            revokedAt,
            createdAt,
        )
    }

    override fun serialize(encoder: Encoder, value: ChatMessage) {
        val output = encoder.beginStructure(descriptor)
        // id, conversation_id and sender_user_id are written unconditionally, because deserialize
        // rejects any input that lacks one of them.
        output.encodeIntElement(descriptor, 0, value.id)
        output.encodeIntElement(descriptor, 1, value.conversationId)
        // Example: a serverSeq of 0L writes nothing by default, and decoding that output gives 0L
        // back through the local's starting value.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.serverSeq != 0L) output.encodeLongElement(descriptor, 2, value.serverSeq)
        output.encodeIntElement(descriptor, 3, value.senderUserId)
        // A null nickname is left out unless defaults are requested; deserialize starts this field
        // at null, so omission and null decode alike.
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.senderNickname != null) output.encodeNullableSerializableElement(
            descriptor, 4,
            StringSerializer, value.senderNickname
        )
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.senderAvatarUrl != null) output.encodeNullableSerializableElement(
            descriptor, 5,
            StringSerializer, value.senderAvatarUrl
        )
        // The model property is type, but its key is message_type; "text" is omitted and restored
        // by the fallback in deserialize, and any other value is written.
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.type != "text") output.encodeStringElement(descriptor, 6, value.type)
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.text != null) output.encodeNullableSerializableElement(
            descriptor, 7,
            StringSerializer, value.text
        )
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.content != null) output.encodeNullableSerializableElement(
            descriptor, 8,
            StringSerializer, value.content
        )
        // These JsonElement fields are written through JsonElementSerializer, so a non-null
        // payload encodes only with the Json format.
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.payload != null) output.encodeNullableSerializableElement(
            descriptor, 9, JsonElementSerializer, value.payload
        )
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.payloadJson != null) output.encodeNullableSerializableElement(
            descriptor, 10,
            JsonElementSerializer, value.payloadJson
        )
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.mediaJson != null) output.encodeNullableSerializableElement(
            descriptor, 11,
            JsonElementSerializer, value.mediaJson
        )
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.replyToMessageId != null) output.encodeNullableSerializableElement(
            descriptor, 12,
            IntSerializer, value.replyToMessageId
        )
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.replySnapshot != null) output.encodeNullableSerializableElement(
            descriptor, 13,
            JsonElementSerializer, value.replySnapshot
        )
        if (output.shouldEncodeElementDefault(descriptor, 14) || value.forwardOrigin != null) output.encodeNullableSerializableElement(
            descriptor, 14,
            JsonElementSerializer, value.forwardOrigin
        )
        if (output.shouldEncodeElementDefault(descriptor, 15) || value.scheduledAt != null) output.encodeNullableSerializableElement(
            descriptor, 15,
            StringSerializer, value.scheduledAt
        )
        // A non-null receipt summary is written as a nested object by
        // ChatReceiptSummarySerializer.
        if (output.shouldEncodeElementDefault(descriptor, 16) || value.receiptSummary != null) output.encodeNullableSerializableElement(
            descriptor, 16,
            ChatReceiptSummarySerializer, value.receiptSummary
        )
        if (output.shouldEncodeElementDefault(descriptor, 17) || value.revokedAt != null) output.encodeNullableSerializableElement(
            descriptor, 17,
            StringSerializer, value.revokedAt
        )
        if (output.shouldEncodeElementDefault(descriptor, 18) || value.createdAt != null) output.encodeNullableSerializableElement(
            descriptor, 18,
            StringSerializer, value.createdAt
        )
        // Closes the structure opened above; every element write must happen before this call.
        output.endStructure(descriptor)
    }
}
