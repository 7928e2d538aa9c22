/*
 * Converts GroupResourcesResponse to and from a structured format with four optional fields: ok,
 * conversation_id, items and message. The descriptor fixes each field's name and index.
 * deserialize loops over the indices the decoder reports, keeps each value in a local, and builds
 * the response once the decoder signals the end. serialize writes a field only when it differs
 * from its default or the encoder asks for defaults. On both paths, beginStructure must come
 * before any element call and endStructure must close them.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object GroupResourcesResponseSerializer : GeneratedSerializer<GroupResourcesResponse> {
    /**
     * Element order fixes the indices 0 to 3 that childSerializers, deserialize and serialize all
     * rely on; the true flag marks each element optional, so input may omit it.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.galnenia.lorvenix.core.GroupResourcesResponse",
        this,
        4
    ).apply {
        addElement("ok", true)
        addElement("conversation_id", true)
        addElement("items", true)
        addElement("message", true)
    }

    /**
     * Serializers in the same index order as the descriptor; the list serializer comes from
     * GroupResourcesResponse.childSerializers at index 2, the same one deserialize and serialize
     * use.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            BooleanSerializer,
            IntSerializer.nullable,
            (GroupResourcesResponse.childSerializers[2]!!.value as KSerializer<List<GroupDocument>>),
            StringSerializer.nullable
        )

    override fun deserialize(decoder: Decoder): GroupResourcesResponse {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        // Records which fields were present in the input.
        var bitMask0 = 0
        // These locals give the values for missing keys: ok stays false, and the rest stay null
        // until read.
        var ok = false
        var conversationId: Int? = null
        var items: List<GroupDocument>? = null
        var message: String? = null

        var end = false
        while (!end) {
            // Indices arrive in input order, not declaration order, and any index outside 0 to 3
            // throws UnknownFieldException.
            when (val index = composite.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> end = true
                0 -> {
                    ok = composite.decodeBooleanElement(desc, 0)
                    bitMask0 = bitMask0 or 0x1
                }

                1 -> {
                    // A key present with an explicit null still leaves conversationId null, but it
                    // sets its bit.
                    conversationId = composite.decodeNullableSerializableElement(
                        desc,
                        1,
                        IntSerializer,
                        conversationId
                    )
                    bitMask0 = bitMask0 or 0x2
                }

                2 -> {
                    items = composite.decodeSerializableElement(
                        desc,
                        2,
                        (GroupResourcesResponse.childSerializers[2]!!.value as KSerializer<List<GroupDocument>>),
                        items
                    )
                    bitMask0 = bitMask0 or 0x4
                }

                3 -> {
                    message = composite.decodeNullableSerializableElement(
                        desc,
                        3,
                        StringSerializer,
                        message
                    )
                    bitMask0 = bitMask0 or 0x8
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // The mask records the fields present in the input; an absent items list keeps its
        // declared default, an empty list.
        return GroupResourcesResponse(ok, conversationId, items ?: emptyList(), message)
    }

    override fun serialize(encoder: Encoder, value: GroupResourcesResponse) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // With default encoding off, a false ok is skipped; e.g. ok=false with conversationId=5
        // writes only conversation_id, and decoding that gives ok false again.
        if (composite.shouldEncodeElementDefault(desc, 0) || value.ok) {
            composite.encodeBooleanElement(desc, 0, value.ok)
        }
        if (composite.shouldEncodeElementDefault(desc, 1) || value.conversationId != null) {
            composite.encodeNullableSerializableElement(
                desc,
                1,
                IntSerializer,
                value.conversationId
            )
        }
        // An empty list equals emptyList regardless of element type, so empty items is omitted and
        // decodes back to an empty list.
        if (composite.shouldEncodeElementDefault(desc, 2) || value.items != emptyList<Any>()) {
            composite.encodeSerializableElement(
                desc,
                2,
                (GroupResourcesResponse.childSerializers[2]!!.value as KSerializer<List<GroupDocument>>),
                value.items
            )
        }
        if (composite.shouldEncodeElementDefault(desc, 3) || value.message != null) {
            composite.encodeNullableSerializableElement(desc, 3, StringSerializer, value.message)
        }
        composite.endStructure(desc)
    }
}
