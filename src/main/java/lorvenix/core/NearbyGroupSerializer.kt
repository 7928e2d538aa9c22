/*
 * Converts NearbyGroup values to and from a structured format by hand, in the shape the
 * serialization plugin produces. The descriptor names six elements, childSerializers gives one
 * serializer per element, and deserialize and serialize address each element by the same index.
 * Decoding reads elements in whatever order the decoder reports, until it returns -1. Encoding
 * leaves out elements that still hold their default unless the format asks for defaults.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object NearbyGroupSerializer : GeneratedSerializer<NearbyGroup> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.NearbyGroup", this, 6).apply {
            // The true flag marks each element optional, so input that lacks it still decodes and
            // the field keeps its starting value.
            addElement("id", true)
            addElement("group_name", true)
            addElement("group_desc", true)
            addElement("group_avatar", true)
            addElement("member_count", true)
            addElement("distance_km", true)
        }
    /**
     * Entries follow descriptor order. id and member_count are plain Int, the three text elements
     * are nullable strings, and distance_km is a nullable Double.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        IntSerializer,
        DoubleSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): NearbyGroup {
        val dec = decoder.beginStructure(descriptor)
        // These starting values act as the defaults: 0 for id and member count, null for the rest.
        var id = 0; var groupName: String? = null; var groupDesc: String? = null; var groupAvatar: String? = null; var memberCount = 0; var distanceKm: Double? = null
        loop@ while (true) {
            // -1 is the decoder's end-of-structure signal; any index outside 0..5 throws
            // UnknownFieldException.
            when (val i = dec.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> id = dec.decodeIntElement(descriptor, 0)
                // The current value is passed as the previous value, so a repeated element is
                // decoded against what was already read.
                1 -> groupName = dec.decodeNullableSerializableElement(descriptor, 1, StringSerializer, groupName)
                2 -> groupDesc = dec.decodeNullableSerializableElement(descriptor, 2, StringSerializer, groupDesc)
                3 -> groupAvatar = dec.decodeNullableSerializableElement(descriptor, 3, StringSerializer, groupAvatar)
                4 -> memberCount = dec.decodeIntElement(descriptor, 4)
                5 -> distanceKm = dec.decodeNullableSerializableElement(descriptor, 5, DoubleSerializer, distanceKm)
                else -> throw UnknownFieldException(i)
            }
        }
        // The structure is closed only after the loop, so the decoder sees every element before it
        // finishes.
        dec.endStructure(descriptor)
        return NearbyGroup(id, groupName, groupDesc, groupAvatar, memberCount, distanceKm)
    }

    override fun serialize(encoder: Encoder, value: NearbyGroup) {
        val enc = encoder.beginStructure(descriptor)
        // An element is written when the format asks for defaults or its value differs from the
        // default. For example, with member_count 0 and defaults not requested, member_count is
        // omitted, and decoding restores it as 0.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.id != 0) enc.encodeIntElement(descriptor, 0, value.id)
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.groupName != null) enc.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.groupName)
        if (enc.shouldEncodeElementDefault(descriptor, 2) || value.groupDescription != null) enc.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.groupDescription)
        if (enc.shouldEncodeElementDefault(descriptor, 3) || value.groupAvatarUrl != null) enc.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.groupAvatarUrl)
        if (enc.shouldEncodeElementDefault(descriptor, 4) || value.memberCount != 0) enc.encodeIntElement(descriptor, 4, value.memberCount)
        // A null distance is left out unless defaults are requested.
        if (enc.shouldEncodeElementDefault(descriptor, 5) || value.distanceKm != null) enc.encodeNullableSerializableElement(descriptor, 5, DoubleSerializer, value.distanceKm)
        enc.endStructure(descriptor)
    }
}
