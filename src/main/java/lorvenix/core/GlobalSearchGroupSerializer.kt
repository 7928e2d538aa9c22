/*
 * Reads and writes a GlobalSearchGroup as a six-element structure with snake_case keys, for any
 * kotlinx format. The descriptor fixes element order and which elements are optional,
 * childSerializers gives each element's type in that same order, and deserialize and serialize
 * address elements by the same positions. Decoding loops over whatever elements the input holds,
 * records each one in a bit mask and requires only id. Encoding always writes id and skips null
 * strings and a zero member count unless the format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)

package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object GlobalSearchGroupSerializer : GeneratedSerializer<GlobalSearchGroup> {
    /**
     * Index positions here must match the when branches in deserialize and the encode calls in
     * serialize; only id is marked non-optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GlobalSearchGroup", this, 6).apply {
        addElement("id", false)
        addElement("group_name", true)
        addElement("group_desc", true)
        addElement("group_avatar_url", true)
        addElement("member_count", true)
        addElement("status", true)
    }

    /**
     * Positions line up with the descriptor; member_count is read with decodeIntElement, so when
     * present it must hold a number rather than null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Int.serializer(),
        String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): GlobalSearchGroup = decoder.decodeStructure(descriptor) {
        // Bit i is set once element i has been read.
        var seen = 0b0
        // Locals start at the values used when an element is absent: 0 for id and member count,
        // null for the strings.
        var id = 0
        var groupName: String? = null
        var groupDesc: String? = null
        var groupAvatarUrl: String? = null
        var memberCount = 0
        var status: String? = null

        while (true) {
            // Elements can arrive in any order and any subset; -1 means the decoder has no more
            // elements, and any index outside 0..5 throws.
            when (val index = decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    id = decodeIntElement(descriptor, 0).also { seen = seen or (1 shl 0) }
                }
                1 -> {
                    // If a key repeats, the later read overwrites the earlier one in this local.
                    groupName = decodeNullableSerializableElement(descriptor, 1, String.serializer(), groupName).also { seen = seen or (1 shl 1) }
                }
                2 -> {
                    groupDesc = decodeNullableSerializableElement(descriptor, 2, String.serializer(), groupDesc).also { seen = seen or (1 shl 2) }
                }
                3 -> {
                    groupAvatarUrl = decodeNullableSerializableElement(descriptor, 3, String.serializer(), groupAvatarUrl).also { seen = seen or (1 shl 3) }
                }
                4 -> {
                    memberCount = decodeIntElement(descriptor, 4).also { seen = seen or (1 shl 4) }
                }
                5 -> {
                    status = decodeNullableSerializableElement(descriptor, 5, String.serializer(), status).also { seen = seen or (1 shl 5) }
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // id is required (bit 0).
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
        GlobalSearchGroup(id, groupName, groupDesc, groupAvatarUrl, memberCount, status)
    }

    override fun serialize(encoder: Encoder, value: GlobalSearchGroup) {
        encoder.encodeStructure(descriptor) {
            encodeIntElement(descriptor, 0, value.id)
            // A null name is left out of the output unless the format encodes defaults, and
            // decoding restores it as null, so the round trip holds.
            if (shouldEncodeElementDefault(descriptor, 1) || value.groupName != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.groupName)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.groupDescription != null) {
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.groupDescription)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.groupAvatarUrl != null) {
                encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.groupAvatarUrl)
            }
            // Example: with default Json settings memberCount 0 is omitted, and reading it back
            // leaves the local at the 0 set above.
            if (shouldEncodeElementDefault(descriptor, 4) || value.memberCount != 0) {
                encodeIntElement(descriptor, 4, value.memberCount)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.status != null) {
                encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.status)
            }
        }
    }
}
