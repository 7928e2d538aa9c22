/*
 * Reads and writes GroupSpaceResponse as seven optional elements: ok, group, conversation_id,
 * items, data, before_id and message. The two post lists use serializers taken from
 * GroupSpaceResponse.serializers at indices 3 and 4, unwrapped with value. deserialize starts from
 * the defaults, fills present elements in any order and throws on an unknown index. It then builds
 * the response positionally. serialize writes an element only when it differs from its default or
 * the encoder asks for defaults.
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

object GroupSpaceResponseSerializer : GeneratedSerializer<GroupSpaceResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupSpaceResponse", this, 7).apply {
        addElement("ok", true)
        addElement("group", true)
        addElement("conversation_id", true)
        addElement("items", true)
        addElement("data", true)
        addElement("before_id", true)
        addElement("message", true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        val typeList = GroupSpaceResponse.serializers
        val nullableGroupSerializer = GroupSerializer.nullable
        val nullableIntSerializer = IntSerializer.nullable
        val nullableStringSerializer = StringSerializer.nullable
        // Order must match descriptor indices; before_id at 5 is a plain Int while conversation_id
        // at 2 is nullable.
        return arrayOf(BooleanSerializer, nullableGroupSerializer, nullableIntSerializer, typeList[3]!!.value, typeList[4]!!.value, IntSerializer, nullableStringSerializer)
    }
    override fun deserialize(decoder: Decoder): GroupSpaceResponse {
        val input = decoder.beginStructure(descriptor)
        // A null entry at index 3 or 4 makes the !! below throw before any list is decoded.
        val typeList = GroupSpaceResponse.serializers
        // Missing elements keep the class defaults
        var ok: Boolean = false
        var group: Group? = null
        var conversationId: Int? = null
        var items: List<GroupSpacePost> = emptyList()
        var data: List<GroupSpacePost> = emptyList()
        var beforeId: Int = 0
        var message: String? = null
        var continueDecoding = true
        loop@ while (continueDecoding) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> continueDecoding = false
                0 -> ok = input.decodeBooleanElement(descriptor, 0)
                1 -> group = input.decodeNullableSerializableElement(descriptor, 1, GroupSerializer, group)
                2 -> conversationId = input.decodeNullableSerializableElement(descriptor, 2, IntSerializer, conversationId)
                // items and data both decode as lists of GroupSpacePost through the serializer
                // stored at their own index.
                3 -> items = input.decodeSerializableElement(descriptor, 3, typeList[3]!!.value, items)
                4 -> data = input.decodeSerializableElement(descriptor, 4, typeList[4]!!.value, data)
                5 -> beforeId = input.decodeIntElement(descriptor, 5)
                6 -> message = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer, message)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Arguments are positional, so this order must match the constructor's parameter order.
        return GroupSpaceResponse(ok, group, conversationId, items, data, beforeId, message)
    }
    override fun serialize(encoder: Encoder, value: GroupSpaceResponse) {
        val output = encoder.beginStructure(descriptor)
        val typeList = GroupSpaceResponse.serializers
        // Example: ok false equals the default, so with default encoding off the key is omitted
        // and reads back as false.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.ok) {
            output.encodeBooleanElement(descriptor, 0, value.ok)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.group != null) {
            output.encodeNullableSerializableElement(descriptor, 1, GroupSerializer, value.group)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.conversationId != null) {
            output.encodeNullableSerializableElement(descriptor, 2, IntSerializer, value.conversationId)
        }
        // The comparison uses list equality, so any empty list counts as the default and is
        // omitted whatever its concrete type.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.items != emptyList<Any?>()) {
            output.encodeSerializableElement(descriptor, 3, typeList[3]!!.value, value.items)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.data != emptyList<Any?>()) {
            output.encodeSerializableElement(descriptor, 4, typeList[4]!!.value, value.data)
        }
        // A beforeId of 0 is omitted like the other defaults and decodes back to 0 from the start
        // value.
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.beforeId != 0) {
            output.encodeIntElement(descriptor, 5, value.beforeId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.message != null) {
            output.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.message)
        }
        output.endStructure(descriptor)
    }
}
