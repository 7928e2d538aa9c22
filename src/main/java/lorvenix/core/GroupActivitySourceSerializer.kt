/*
 * Converts GroupActivitySource to and from a structured encoding with id, group_name and
 * group_desc, each optional with a default. On input, absent elements keep the defaults: 0, the
 * fixed group name literal, and null. There are no required elements, so no mask is kept. On
 * output, an element equal to its default is left out unless shouldEncodeElementDefault asks for
 * it.
 */
package lorvenix.core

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

@OptIn(InternalSerializationApi::class)
internal object GroupActivitySourceSerializer : GeneratedSerializer<GroupActivitySource> {
    /**
     * True marks all three elements as optional, which matches the lack of a missing-field check
     * in deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupActivitySource", this, 3).apply {
        addElement("id", true)
        addElement("group_name", true)
        addElement("group_desc", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), String.serializer(), String.serializer().nullable)

    override fun deserialize(decoder: Decoder): GroupActivitySource {
        val input = decoder.beginStructure(descriptor)
        var id = 0
        // These starting values serve as the defaults. They must match the values serialize
        // compares against, or an omitted element would decode to something different.
        var group_name = "群聊"
        var group_desc: String? = null
        var keepReading = true
        while (keepReading) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> keepReading = false
                0 -> id = input.decodeIntElement(descriptor, 0)
                1 -> group_name = input.decodeStringElement(descriptor, 1)
                // An explicit null in the input gives the same result as omitting group_desc.
                2 -> group_desc = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), group_desc)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return GroupActivitySource(id, group_name, group_desc)
    }

    override fun serialize(encoder: Encoder, value: GroupActivitySource) {
        val output = encoder.beginStructure(descriptor)
        var defaultWrite = output.shouldEncodeElementDefault(descriptor, 0)
        // For example, id 0 with an encoder that skips defaults writes nothing for element 0, and
        // deserialize then restores 0.
        if (defaultWrite || value.id != 0) output.encodeIntElement(descriptor, 0, value.id)
        defaultWrite = output.shouldEncodeElementDefault(descriptor, 1)
        if (defaultWrite || value.groupName != "群聊") output.encodeStringElement(descriptor, 1, value.groupName)
        defaultWrite = output.shouldEncodeElementDefault(descriptor, 2)
        if (defaultWrite || value.groupDescription != null) output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.groupDescription)
        output.endStructure(descriptor)
    }
}
