/*
 * Converts GroupMember to and from a structured encoding with seven elements. user_id is required;
 * the six optional ones are five nullable strings plus member_role, which defaults to member.
 * deserialize collects elements in any order and keeps the defaults for absent ones. A one-bit
 * mask makes it fail when user_id is missing. serialize always writes user_id and writes each
 * other element only when it differs from its default or the encoder asks for defaults.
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object GroupMemberSerializer : GeneratedSerializer<GroupMember> {
    /**
     * Only user_id is marked non-optional, so the other six may be absent from input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupMember", this, 7).apply {
        addElement("user_id", false)
        addElement("username", true)
        addElement("nickname", true)
        addElement("avatar_url", true)
        addElement("member_role", true)
        addElement("group_nickname", true)
        addElement("user_status", true)
    }

    /**
     * The order matches the descriptor indexes. member_role is the only optional element that is
     * not nullable, and it is read with decodeStringElement rather than as a nullable element.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer(), String.serializer().nullable, String.serializer().nullable)

    override fun deserialize(decoder: Decoder): GroupMember {
        val input = decoder.beginStructure(descriptor)
        // Only bit 0 is used because every other element has a default. For example, input holding
        // just username leaves seen at 0, and the check below throws.
        var seen = 0
        var user_id = 0
        var username: String? = null
        var nickname: String? = null
        var avatar_url: String? = null
        // This default role is repeated in the comparison in serialize, and the two must stay
        // equal.
        var member_role = "member"
        var group_nickname: String? = null
        var user_status: String? = null
        var keepReading = true
        while (keepReading) {
            // Elements may arrive in any order. An index above 6 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> keepReading = false
                0 -> {
                    user_id = input.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                // An explicit null stores null, the same as omitting the element.
                1 -> username = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), username)
                2 -> nickname = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), nickname)
                3 -> avatar_url = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), avatar_url)
                4 -> member_role = input.decodeStringElement(descriptor, 4)
                5 -> group_nickname = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), group_nickname)
                6 -> user_status = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), user_status)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // user_id is the only required element
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
        // Arguments follow descriptor order, so reordering elements means changing this call too.
        return GroupMember(user_id, username, nickname, avatar_url, member_role, group_nickname, user_status)
    }

    override fun serialize(encoder: Encoder, value: GroupMember) {
        val output = encoder.beginStructure(descriptor)
        // user_id has no default, so it is written every time.
        output.encodeIntElement(descriptor, 0, value.userId)
        var defaultWrite = output.shouldEncodeElementDefault(descriptor, 1)
        if (defaultWrite || value.username != null) output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.username)
        defaultWrite = output.shouldEncodeElementDefault(descriptor, 2)
        if (defaultWrite || value.nickname != null) output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.nickname)
        defaultWrite = output.shouldEncodeElementDefault(descriptor, 3)
        if (defaultWrite || value.avatarUrl != null) output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.avatarUrl)
        defaultWrite = output.shouldEncodeElementDefault(descriptor, 4)
        // A role of member is skipped unless defaults are requested, and deserialize then fills in
        // member again.
        if (defaultWrite || value.memberRole != "member") output.encodeStringElement(descriptor, 4, value.memberRole)
        defaultWrite = output.shouldEncodeElementDefault(descriptor, 5)
        if (defaultWrite || value.groupNickname != null) output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.groupNickname)
        defaultWrite = output.shouldEncodeElementDefault(descriptor, 6)
        // A null user_status is omitted, and it decodes back to null.
        if (defaultWrite || value.userStatus != null) output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.userStatus)
        output.endStructure(descriptor)
    }
}
