/*
 * Converts GroupInviteActionResponse to and from a structured encoding such as JSON, through nine
 * optional elements. The descriptor fixes each element's name and index. childSerializers lists
 * the element serializers in that same index order, and deserialize and serialize address every
 * field by those indices. Decoding reads elements in whatever order the decoder reports them until
 * it signals the end, then builds the model, leaving absent fields false or null. Encoding omits
 * fields that are false or null unless the encoder asks for defaults, so the omitted keys decode
 * back to the same values.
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object GroupInviteActionResponseSerializer : GeneratedSerializer<GroupInviteActionResponse> {
    /**
     * The element count passed here must equal the number of addElement calls, and each element's
     * position is the index that deserialize and serialize use. Every element is optional, so
     * input lacking any of these keys still decodes. The snake_case names are the keys on the
     * wire, e.g. invite_token for inviteToken.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupInviteActionResponse", this, 9).apply {
        addElement("ok", isOptional = true)
        addElement("message", isOptional = true)
        addElement("code", isOptional = true)
        addElement("status", isOptional = true)
        addElement("token", isOptional = true)
        addElement("invite_token", isOptional = true)
        addElement("url", isOptional = true)
        addElement("invite_url", isOptional = true)
        addElement("group_card", isOptional = true)
    }

    /**
     * Element serializers are listed in descriptor index order, and the descriptor takes its
     * element descriptors from here, so reordering would misreport an element's kind. group_card
     * uses JsonElementSerializer, which only a Json decoder or encoder can handle.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        BooleanSerializer,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        kotlinx.serialization.json.JsonElementSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): GroupInviteActionResponse {
        val descriptor: SerialDescriptor = descriptor
        // The structure opened here is closed by endStructure once the loop has read every
        // element.
        val decoder0: CompositeDecoder = decoder.beginStructure(descriptor)
        // Bit n is set once element n has been decoded
        var seenMask0 = 0
        // Each local starts at the value the constructor receives when its key is absent: false
        // for ok and null for the rest.
        var local0 = false
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        var local5: String? = null
        var local6: String? = null
        var local7: String? = null
        var local8: kotlinx.serialization.json.JsonElement? = null
        var index = 0
        while (true) {
            // Returns the next present element's index in input order, or -1 once the object is
            // exhausted. A repeated key is reported again, and its later value overwrites the
            // local.
            index = decoder0.decodeElementIndex(descriptor)
            val unknown: Boolean = when (index) {
                0 -> {
                    val localBoolean = decoder0.decodeBooleanElement(descriptor, 0)
                    local0 = localBoolean
                    seenMask0 = seenMask0 or 0x1
                    true
                }
                1 -> {
                    // The current local is passed as the previous value; the decoded result, which
                    // can be an explicit null, replaces it.
                    val localNullable = decoder0.decodeNullableSerializableElement(descriptor, 1, StringSerializer, local1)
                    local1 = localNullable
                    seenMask0 = seenMask0 or 0x2
                    true
                }
                2 -> {
                    val localNullable = decoder0.decodeNullableSerializableElement(descriptor, 2, StringSerializer, local2)
                    local2 = localNullable
                    seenMask0 = seenMask0 or 0x4
                    true
                }
                3 -> {
                    val localNullable = decoder0.decodeNullableSerializableElement(descriptor, 3, StringSerializer, local3)
                    local3 = localNullable
                    seenMask0 = seenMask0 or 0x8
                    true
                }
                4 -> {
                    val localNullable = decoder0.decodeNullableSerializableElement(descriptor, 4, StringSerializer, local4)
                    local4 = localNullable
                    seenMask0 = seenMask0 or 0x10
                    true
                }
                5 -> {
                    val localNullable = decoder0.decodeNullableSerializableElement(descriptor, 5, StringSerializer, local5)
                    local5 = localNullable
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
                    val localNullable = decoder0.decodeNullableSerializableElement(descriptor, 7, StringSerializer, local7)
                    local7 = localNullable
                    seenMask0 = seenMask0 or 0x80
                    true
                }
                8 -> {
                    // group_card is kept as an undecoded JSON tree, whatever its shape.
                    val localNullable = decoder0.decodeNullableSerializableElement(descriptor, 8, kotlinx.serialization.json.JsonElementSerializer, local8)
                    local8 = localNullable
                    seenMask0 = seenMask0 or 0x100
                    true
                }
                -1 -> false
                else -> throw UnknownFieldException(index)
            }
            // The when yields true for every handled element, so reading continues, and false only
            // at -1. Any other index has already thrown UnknownFieldException.
            if (!unknown) break
        }
        decoder0.endStructure(descriptor)
        // Arguments follow element order 0 to 8. Input {"ok":true,"url":"x"} gives ok true, url
        // "x" and the other seven fields null.
        return GroupInviteActionResponse(local0, local1, local2, local3, local4, local5, local6, local7, local8)
    }

    override fun serialize(encoder: Encoder, value: GroupInviteActionResponse) {
        val descriptor: SerialDescriptor = descriptor
        val encoder0: CompositeEncoder = encoder.beginStructure(descriptor)
        // An element is written when the encoder asks for defaults or the value differs from its
        // default. With ok false and defaults off, the key is omitted and decodes back to false.
        if (encoder0.shouldEncodeElementDefault(descriptor, 0) || value.ok) {
            val local0 = value.ok
            encoder0.encodeBooleanElement(descriptor, 0, local0)
        }
        if (encoder0.shouldEncodeElementDefault(descriptor, 1) || value.message != null) {
            val local1 = value.message
            encoder0.encodeNullableSerializableElement(descriptor, 1, StringSerializer, local1)
        }
        if (encoder0.shouldEncodeElementDefault(descriptor, 2) || value.code != null) {
            val local2 = value.code
            encoder0.encodeNullableSerializableElement(descriptor, 2, StringSerializer, local2)
        }
        if (encoder0.shouldEncodeElementDefault(descriptor, 3) || value.status != null) {
            val local3 = value.status
            encoder0.encodeNullableSerializableElement(descriptor, 3, StringSerializer, local3)
        }
        if (encoder0.shouldEncodeElementDefault(descriptor, 4) || value.token != null) {
            val local4 = value.token
            encoder0.encodeNullableSerializableElement(descriptor, 4, StringSerializer, local4)
        }
        if (encoder0.shouldEncodeElementDefault(descriptor, 5) || value.inviteToken != null) {
            val local5 = value.inviteToken
            encoder0.encodeNullableSerializableElement(descriptor, 5, StringSerializer, local5)
        }
        if (encoder0.shouldEncodeElementDefault(descriptor, 6) || value.url != null) {
            val local6 = value.url
            encoder0.encodeNullableSerializableElement(descriptor, 6, StringSerializer, local6)
        }
        if (encoder0.shouldEncodeElementDefault(descriptor, 7) || value.inviteUrl != null) {
            val local7 = value.inviteUrl
            encoder0.encodeNullableSerializableElement(descriptor, 7, StringSerializer, local7)
        }
        if (encoder0.shouldEncodeElementDefault(descriptor, 8) || value.groupCard != null) {
            val local8 = value.groupCard
            encoder0.encodeNullableSerializableElement(descriptor, 8, kotlinx.serialization.json.JsonElementSerializer, local8)
        }
        // Closes the object opened by beginStructure, after every element write.
        encoder0.endStructure(descriptor)
    }
}
