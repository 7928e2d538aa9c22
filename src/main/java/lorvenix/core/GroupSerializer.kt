/*
 * Converts Group to and from a structured format by hand, with "id" as the one required element
 * and ten optional ones. deserialize records in a separate flag whether id arrived, and fills the
 * other locals with decoded values or defaults. It throws MissingFieldException after the loop if
 * id never came. serialize always writes id and writes each optional element according to its
 * default. The pairs name/group_name, description/group_desc and avatar_url/group_avatar are
 * handled as independent fields, and neither member of a pair is filled from the other. Indices
 * 0–10 must line up across all four members.
 */
package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object GroupSerializer : GeneratedSerializer<Group> {
    /**
     * Only "id" lacks isOptional, which tells formats it must be present.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnenia.lorvenix.core.Group") {
        element<Int>("id")
        element<String>("name", isOptional = true)
        element<String>("group_name", isOptional = true)
        element<String?>("description", isOptional = true)
        element<String?>("group_desc", isOptional = true)
        element<String?>("avatar_url", isOptional = true)
        element<String?>("group_avatar", isOptional = true)
        element<Int>("member_count", isOptional = true)
        element<String>("status", isOptional = true)
        element<Int?>("conversation_id", isOptional = true)
        element<String?>("join_type", isOptional = true)
    }

    /**
     * Serializers in descriptor order; indices 3–6, 9 and 10 are nullable, matching the String?
     * and Int? elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Int.serializer(),
        String.serializer(),
        Int.serializer().nullable,
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): Group = decoder.decodeStructure(descriptor) {
        var id = 0
        // A flag is needed because id's default 0 is also a legal value: {"id": 0} must pass,
        // while a body with no id must fail.
        var idSeen = false
        var name = ""
        var groupName = ""
        var description: String? = null
        var groupDescription: String? = null
        var avatarUrl: String? = null
        var groupAvatarUrl: String? = null
        var memberCount = 0
        // An absent status decodes as "active", the same value serialize treats as its default.
        var status = "active"
        var conversationId: Int? = null
        var joinType: String? = null
        while (true) {
            // Duplicate keys keep their last value; an index outside 0–10 throws
            // UnknownFieldException.
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    // id may arrive at any position, because the presence check runs only after
                    // DECODE_DONE; {"name": "x"} throws naming "id".
                    id = decodeIntElement(descriptor, index)
                    idSeen = true
                }
                1 -> name = decodeStringElement(descriptor, index)
                // For example, {"id": 5, "group_name": "A"} yields name "" and groupName "A";
                // nothing copies one into the other.
                2 -> groupName = decodeStringElement(descriptor, index)
                3 -> description = decodeNullableSerializableElement(descriptor, index, String.serializer())
                4 -> groupDescription = decodeNullableSerializableElement(descriptor, index, String.serializer())
                5 -> avatarUrl = decodeNullableSerializableElement(descriptor, index, String.serializer())
                6 -> groupAvatarUrl = decodeNullableSerializableElement(descriptor, index, String.serializer())
                7 -> memberCount = decodeIntElement(descriptor, index)
                8 -> status = decodeStringElement(descriptor, index)
                9 -> conversationId = decodeNullableSerializableElement(descriptor, index, Int.serializer())
                10 -> joinType = decodeNullableSerializableElement(descriptor, index, String.serializer())
                else -> throw UnknownFieldException(index)
            }
        }
        // "id" is the only required element.
        if (!idSeen) throw MissingFieldException("id", descriptor.serialName)
        // Reaching this point means id was present; every other field holds its decoded value or
        // its default.
        Group(
            id = id,
            name = name,
            groupName = groupName,
            description = description,
            groupDescription = groupDescription,
            avatarUrl = avatarUrl,
            groupAvatarUrl = groupAvatarUrl,
            memberCount = memberCount,
            status = status,
            conversationId = conversationId,
            joinType = joinType,
        )
    }

    override fun serialize(encoder: Encoder, value: Group) {
        // Example: with defaults off, a group with id 5 and every other field at its default
        // writes only id.
        encoder.encodeStructure(descriptor) {
            // Elements holding their default value are written only when the format asks for defaults.
            encodeIntElement(descriptor, 0, value.id)
            // name and group_name are compared to "" separately, so each is written only when
            // non-empty.
            if (shouldEncodeElementDefault(descriptor, 1) || value.name != "") encodeStringElement(descriptor, 1, value.name)
            if (shouldEncodeElementDefault(descriptor, 2) || value.groupName != "") encodeStringElement(descriptor, 2, value.groupName)
            if (shouldEncodeElementDefault(descriptor, 3) || value.description != null) encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.description)
            if (shouldEncodeElementDefault(descriptor, 4) || value.groupDescription != null) encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.groupDescription)
            if (shouldEncodeElementDefault(descriptor, 5) || value.avatarUrl != null) encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.avatarUrl)
            if (shouldEncodeElementDefault(descriptor, 6) || value.groupAvatarUrl != null) encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.groupAvatarUrl)
            if (shouldEncodeElementDefault(descriptor, 7) || value.memberCount != 0) encodeIntElement(descriptor, 7, value.memberCount)
            // A status of "active" is omitted and restored by the decoder's default; any other
            // status is written.
            if (shouldEncodeElementDefault(descriptor, 8) || value.status != "active") encodeStringElement(descriptor, 8, value.status)
            // A null conversation id is omitted, but a zero id is written, because only null
            // counts as the default here.
            if (shouldEncodeElementDefault(descriptor, 9) || value.conversationId != null) encodeNullableSerializableElement(descriptor, 9, Int.serializer(), value.conversationId)
            if (shouldEncodeElementDefault(descriptor, 10) || value.joinType != null) encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.joinType)
        }
    }
}
