/*
 * Converts TempConversationSummary to and from a structured encoding through eleven optional
 * elements: four integer ids, a status string, a message-count limit, and nullable expiry, title,
 * last-message and sender fields. Decoding gathers elements in input order into locals whose
 * numbers do not match element indices. It records each seen element in a bitmask and builds the
 * model only after the input ends. Absent elements become 0 for the ids, "active" for status, 3
 * for the count limit and null for the rest. Encoding skips any field equal to those values unless
 * the encoder asks for defaults, so omitted keys decode back to the same values.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object TempConversationSummarySerializer : GeneratedSerializer<TempConversationSummary> {
    /**
     * Every element is optional, so an empty object decodes. The snake_case names are the wire
     * keys, and the positions 0 to 10 are the indices used in both directions.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.TempConversationSummary", this, 11).apply {
        addElement("temp_id", isOptional = true)
        addElement("owner_user_id", isOptional = true)
        addElement("peer_user_id", isOptional = true)
        addElement("conversation_id", isOptional = true)
        addElement("status", isOptional = true)
        addElement("max_message_count", isOptional = true)
        addElement("expires_at", isOptional = true)
        addElement("title", isOptional = true)
        addElement("last_message_content", isOptional = true)
        addElement("last_message_type", isOptional = true)
        addElement("last_message_sender_user_id", isOptional = true)
    }

    /**
     * Element serializers are in descriptor index order. status (4) and max_message_count (5) are
     * non-nullable, while elements 6 to 10 accept null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        IntSerializer,
        IntSerializer,
        IntSerializer,
        StringSerializer,
        IntSerializer,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        IntSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): TempConversationSummary {
        val descriptor: SerialDescriptor = descriptor
        val decoder0: CompositeDecoder = decoder.beginStructure(descriptor)
        // Bit n is set once element n has been decoded
        var seenMask0 = 0
        // Int locals start at 0, which is also the value passed to the constructor when temp_id,
        // owner_user_id, peer_user_id or conversation_id is absent.
        var local0 = 0
        var local1 = 0
        var local2 = 0
        var local3 = 0
        var local4: String? = null
        // Status is kept nullable so its absence shows without the mask. The Int local for
        // max_message_count starts at 0 instead, and needs bit 0x20 to tell an absent key from an
        // explicit 0.
        var local5: String? = null
        var local6: String? = null
        var local7 = 0
        var local8: String? = null
        var local9: String? = null
        var local10: Int? = null
        var index = 0
        while (true) {
            // Returns the index of the next element present in the input, in input order, or -1
            // once the object is exhausted. A repeated key is reported again, and its later value
            // overwrites the earlier one.
            index = decoder0.decodeElementIndex(descriptor)
            val unknown: Boolean = when (index) {
                0 -> {
                    val localInt = decoder0.decodeIntElement(descriptor, 0)
                    local0 = localInt
                    seenMask0 = seenMask0 or 0x1
                    true
                }
                1 -> {
                    val localInt = decoder0.decodeIntElement(descriptor, 1)
                    local1 = localInt
                    seenMask0 = seenMask0 or 0x2
                    true
                }
                2 -> {
                    val localInt = decoder0.decodeIntElement(descriptor, 2)
                    local2 = localInt
                    seenMask0 = seenMask0 or 0x4
                    true
                }
                3 -> {
                    val localInt = decoder0.decodeIntElement(descriptor, 3)
                    local3 = localInt
                    seenMask0 = seenMask0 or 0x8
                    true
                }
                4 -> {
                    val localString = decoder0.decodeStringElement(descriptor, 4)
                    local5 = localString
                    seenMask0 = seenMask0 or 0x10
                    true
                }
                5 -> {
                    // An explicit max_message_count of 0 still sets bit 0x20, so the constructor
                    // keeps 0 rather than substituting 3.
                    val localInt = decoder0.decodeIntElement(descriptor, 5)
                    local7 = localInt
                    seenMask0 = seenMask0 or 0x20
                    true
                }
                6 -> {
                    val localNullable = decoder0.decodeNullableSerializableElement(descriptor, 6, StringSerializer, local6)
                    local6 = localNullable
                    seenMask0 = seenMask0 or 0x40
                    true
                }
                7 -> {
                    val localNullable = decoder0.decodeNullableSerializableElement(descriptor, 7, StringSerializer, local8)
                    local8 = localNullable
                    seenMask0 = seenMask0 or 0x80
                    true
                }
                8 -> {
                    val localNullable = decoder0.decodeNullableSerializableElement(descriptor, 8, StringSerializer, local9)
                    local9 = localNullable
                    seenMask0 = seenMask0 or 0x100
                    true
                }
                9 -> {
                    val localNullable = decoder0.decodeNullableSerializableElement(descriptor, 9, StringSerializer, local4)
                    local4 = localNullable
                    seenMask0 = seenMask0 or 0x200
                    true
                }
                10 -> {
                    // The sender id is decoded as a nullable Int, so a JSON null keeps it null
                    // rather than 0.
                    val localNullable = decoder0.decodeNullableSerializableElement(descriptor, 10, IntSerializer, local10)
                    local10 = localNullable
                    seenMask0 = seenMask0 or 0x400
                    true
                }
                -1 -> false
                else -> throw UnknownFieldException(index)
            }
            // Only -1 ends the loop; any other unhandled index throws UnknownFieldException.
            if (!unknown) break
        }
        // Closes the object before the model is built. For example,
        // {"temp_id":7,"max_message_count":0} leaves mask 0x21, so status becomes "active" and
        // maxMessageCount stays 0. {"temp_id":7} gives mask 0x1, so maxMessageCount becomes 3.
        decoder0.endStructure(descriptor)
        // Arguments follow element order 0 to 10, so status is local5 and last_message_type is
        // local4. Swapping two locals of the same type here would still compile but mix up fields.
        // Absent status and max_message_count (bits 0x10 and 0x20) keep the model's defaults.
        return TempConversationSummary(
            local0, local1, local2, local3, local5 ?: "active",
            if (seenMask0 and 0x20 != 0) local7 else 3, local6, local8, local9, local4, local10,
        )
    }

    override fun serialize(encoder: Encoder, value: TempConversationSummary) {
        val descriptor: SerialDescriptor = descriptor
        val encoder0: CompositeEncoder = encoder.beginStructure(descriptor)
        // Each field is written when the encoder asks for defaults or its value differs from what
        // deserialize substitutes for a missing key. For example, tempId 0 is omitted and reads
        // back as 0.
        if (encoder0.shouldEncodeElementDefault(descriptor, 0) || value.tempId != 0) {
            val local0 = value.tempId
            encoder0.encodeIntElement(descriptor, 0, local0)
        }
        if (encoder0.shouldEncodeElementDefault(descriptor, 1) || value.ownerUserId != 0) {
            val local1 = value.ownerUserId
            encoder0.encodeIntElement(descriptor, 1, local1)
        }
        if (encoder0.shouldEncodeElementDefault(descriptor, 2) || value.peerUserId != 0) {
            val local2 = value.peerUserId
            encoder0.encodeIntElement(descriptor, 2, local2)
        }
        if (encoder0.shouldEncodeElementDefault(descriptor, 3) || value.conversationId != 0) {
            val local3 = value.conversationId
            encoder0.encodeIntElement(descriptor, 3, local3)
        }
        // "active" and 3 are the defaults of status and maxMessageCount
        if (encoder0.shouldEncodeElementDefault(descriptor, 4) || value.status != "active") {
            val local5 = value.status
            encoder0.encodeStringElement(descriptor, 4, local5)
        }
        // maxMessageCount 5 is written, while 3 is omitted and restored by deserialize, so the
        // round trip holds either way.
        if (encoder0.shouldEncodeElementDefault(descriptor, 5) || value.maxMessageCount != 3) {
            val local7 = value.maxMessageCount
            encoder0.encodeIntElement(descriptor, 5, local7)
        }
        // Nullable fields are omitted when null, and a missing key decodes back to null.
        if (encoder0.shouldEncodeElementDefault(descriptor, 6) || value.expiresAt != null) {
            val local6 = value.expiresAt
            encoder0.encodeNullableSerializableElement(descriptor, 6, StringSerializer, local6)
        }
        if (encoder0.shouldEncodeElementDefault(descriptor, 7) || value.title != null) {
            val local8 = value.title
            encoder0.encodeNullableSerializableElement(descriptor, 7, StringSerializer, local8)
        }
        if (encoder0.shouldEncodeElementDefault(descriptor, 8) || value.lastMessageContent != null) {
            val local9 = value.lastMessageContent
            encoder0.encodeNullableSerializableElement(descriptor, 8, StringSerializer, local9)
        }
        if (encoder0.shouldEncodeElementDefault(descriptor, 9) || value.lastMessageType != null) {
            val local4 = value.lastMessageType
            encoder0.encodeNullableSerializableElement(descriptor, 9, StringSerializer, local4)
        }
        if (encoder0.shouldEncodeElementDefault(descriptor, 10) || value.lastMessageSenderUserId != null) {
            val local10 = value.lastMessageSenderUserId
            encoder0.encodeNullableSerializableElement(descriptor, 10, IntSerializer, local10)
        }
        // Closes the object after the last element write.
        encoder0.endStructure(descriptor)
    }
}
