/*
 * Converts GroupSummaryData to and from any kotlinx.serialization format through a hand-built
 * serializer of six optional elements: group, members, role, permissions, mute_all and can_invite.
 * Both deserialize and serialize address elements by the descriptor's indexes, so the addElement
 * order, the childSerializers order and the when branches must stay aligned. Reading fills locals
 * that start at the defaults and builds the model once the structure ends. Writing skips any
 * element still at its default unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object GroupSummarySerializer : GeneratedSerializer<GroupSummaryData> {
    /**
     * The true flag marks every element optional, so input may omit any of them without a
     * missing-field error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupSummaryData", this, 6).apply {
        addElement("group", true)
        addElement("members", true)
        addElement("role", true)
        addElement("permissions", true)
        addElement("mute_all", true)
        addElement("can_invite", true)
    }

    /**
     * Entries 1 and 3 come from GroupSummaryData.childSerializers by index and are unwrapped with
     * !!, so those slots must be filled; position n here describes element n of the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        GroupSerializer.nullable,
        GroupSummaryData.childSerializers[1]!!.value,
        String.serializer().nullable,
        GroupSummaryData.childSerializers[3]!!.value,
        Int.serializer(),
        Boolean.serializer()
    )

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): GroupSummaryData {
        val descriptor = descriptor
        val decoder = decoder.beginStructure(descriptor)
        val lazySerializers = GroupSummaryData.childSerializers
        var loop = true
        // Bit mask of the elements present in the input
        var flags = 0
        var group: Group? = null
        var members: List<Any>? = null
        var role: String? = null
        var permissions: Map<String, Any>? = null
        var muteAll = 0
        var canInvite = false
        while (loop) {
            // decodeElementIndex returns the next element's index in input order, or -1 once the
            // object is exhausted; any other index raises UnknownFieldException.
            when (val index = decoder.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> {
                    // The current value is passed back as the previous value, so a repeated key
                    // hands the decoder what was already read.
                    group = decoder.decodeNullableSerializableElement(descriptor, 0, GroupSerializer, group)
                    // Bit n marks element n as present, e.g. mute_all sets 0x10 and can_invite
                    // sets 0x20. Absent elements keep the defaults above.
                    flags = flags or 0x1
                }
                1 -> {
                    members = decoder.decodeSerializableElement(descriptor, 1, lazySerializers[1]!!.value as KSerializer<List<Any>>, members)
                    flags = flags or 0x2
                }
                2 -> {
                    role = decoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), role)
                    flags = flags or 0x4
                }
                3 -> {
                    permissions = decoder.decodeSerializableElement(descriptor, 3, lazySerializers[3]!!.value as KSerializer<Map<String, Any>>, permissions)
                    flags = flags or 0x8
                }
                4 -> {
                    muteAll = decoder.decodeIntElement(descriptor, 4)
                    flags = flags or 0x10
                }
                5 -> {
                    canInvite = decoder.decodeBooleanElement(descriptor, 5)
                    flags = flags or 0x20
                }
                else -> throw UnknownFieldException(index)
            }
        }
        decoder.endStructure(descriptor)
        // A missing members or permissions element becomes an empty list or map; group and role
        // stay null, mute_all stays 0 and can_invite stays false.
        return GroupSummaryData(group, (members ?: emptyList()) as List<GroupMember>, role, (permissions ?: emptyMap()) as GroupPermissions, muteAll, canInvite)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: GroupSummaryData) {
        val muteAll = value.muteAll
        val canInvite = value.canInvite
        val members = value.members
        val permissions = value.permissions
        val role = value.role
        val group = value.group
        val descriptor = descriptor
        val encoder = encoder.beginStructure(descriptor)
        val lazySerializers = GroupSummaryData.childSerializers
        // Each element is written when the format wants defaults or the value differs from its
        // default; e.g. with defaults off, a summary whose only non-default is muteAll = 3 writes
        // just mute_all.
        if (encoder.shouldEncodeElementDefault(descriptor, 0) || group != null) {
            encoder.encodeNullableSerializableElement(descriptor, 0, GroupSerializer, group)
        }
        // The list compares by content, so any empty members list counts as the default and is
        // left out.
        if (encoder.shouldEncodeElementDefault(descriptor, 1) || members != emptyList<Any>()) {
            encoder.encodeSerializableElement(descriptor, 1, lazySerializers[1]!!.value as KSerializer<Any?>, members)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 2) || role != null) {
            encoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), role)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 3) || permissions != emptyMap<Any, Any>()) {
            encoder.encodeSerializableElement(descriptor, 3, lazySerializers[3]!!.value as KSerializer<Any?>, permissions)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 4) || muteAll != 0) {
            encoder.encodeIntElement(descriptor, 4, muteAll)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 5) || canInvite != false) {
            encoder.encodeBooleanElement(descriptor, 5, canInvite)
        }
        // endStructure closes the object opened by beginStructure and must follow the last
        // element.
        encoder.endStructure(descriptor)
    }
}
