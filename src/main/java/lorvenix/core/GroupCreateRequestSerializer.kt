/*
 * Converts GroupCreateRequest to and from a seven-field structure, mapping avatarUrl, memberIds,
 * joinType and clientNonce to avatar_url, member_ids, join_type and client_nonce. name is the only
 * element not marked optional, and deserialize rejects input without it. Every other missing field
 * gets a fallback: action "create", empty strings for description and avatar_url, an empty member
 * list, join type "approval" and a new random UUID string for the nonce. childSerializers,
 * serialize and deserialize all rely on the descriptor's index order 0 to 6.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import java.util.UUID

@OptIn(InternalSerializationApi::class)
internal object GroupCreateRequestSerializer : GeneratedSerializer<GroupCreateRequest> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupCreateRequest", this, 7).apply {
            addElement("action", true)
            // false makes name required, and deserialize enforces this through mask bit 0x2.
            addElement("name", false)
            // The isOptional locals only carry the true flag into addElement.
            val isOptional = true
            addElement("description", isOptional)
            val isOptional2 = true
            addElement("avatar_url", isOptional2)
            val isOptional3 = true
            addElement("member_ids", isOptional3)
            val isOptional4 = true
            addElement("join_type", isOptional4)
            val isOptional5 = true
            addElement("client_nonce", isOptional5)
        }

    /**
     * Index 4 reuses the list serializer stored in GroupCreateRequest.childSerializers, so
     * member_ids is encoded and decoded with the same serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        GroupCreateRequest.childSerializers[4]!!.value,
        String.serializer(),
        String.serializer(),
    )

    override fun serialize(encoder: Encoder, value: GroupCreateRequest) {
        val structure = encoder.beginStructure(descriptor)
        // action and name are written unconditionally, even though action is optional on input.
        structure.encodeStringElement(descriptor, 0, value.action)
        structure.encodeStringElement(descriptor, 1, value.name)
        // Optional strings are skipped when they equal their fallback, such as an empty
        // description or a joinType of "approval", unless the format asks for defaults.
        if (structure.shouldEncodeElementDefault(descriptor, 2) || value.description != "") structure.encodeStringElement(descriptor, 2, value.description)
        if (structure.shouldEncodeElementDefault(descriptor, 3) || value.avatarUrl != "") structure.encodeStringElement(descriptor, 3, value.avatarUrl)
        if (structure.shouldEncodeElementDefault(descriptor, 4) || value.memberIds != emptyList<String>()) structure.encodeSerializableElement(descriptor, 4, GroupCreateRequest.childSerializers[4]!!.value as KSerializer<List<String>>, value.memberIds)
        if (structure.shouldEncodeElementDefault(descriptor, 5) || value.joinType != "approval") structure.encodeStringElement(descriptor, 5, value.joinType)
        // The default is a fresh random nonce, so this comparison practically always writes the field.
        if (structure.shouldEncodeElementDefault(descriptor, 6) || value.clientNonce != UUID.randomUUID().toString()) structure.encodeStringElement(descriptor, 6, value.clientNonce)
        structure.endStructure(descriptor)
    }

    /**
     * Locals start as null so absent fields can be told apart from present ones, and fallbacks are
     * applied only when building the result.
     */
    override fun deserialize(decoder: Decoder): GroupCreateRequest {
        val structure = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var action: String? = null
        var name: String? = null
        var description: String? = null
        var avatarUrl: String? = null
        var memberIds: List<String>? = null
        var joinType: String? = null
        var clientNonce: String? = null
        var keepDecoding = true
        while (keepDecoding) {
            when (val elementIndex = structure.decodeElementIndex(descriptor)) {
                DECODE_DONE -> keepDecoding = false
                0 -> {
                    action = structure.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    name = structure.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    description = structure.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    avatarUrl = structure.decodeStringElement(descriptor, 3)
                    bitMask0 = bitMask0 or 0x8
                }
                4 -> {
                    memberIds = structure.decodeSerializableElement(descriptor, 4, GroupCreateRequest.childSerializers[4]!!.value as KSerializer<List<String>>, memberIds)
                    bitMask0 = bitMask0 or 0x10
                }
                5 -> {
                    joinType = structure.decodeStringElement(descriptor, 5)
                    bitMask0 = bitMask0 or 0x20
                }
                6 -> {
                    clientNonce = structure.decodeStringElement(descriptor, 6)
                    bitMask0 = bitMask0 or 0x40
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        structure.endStructure(descriptor)
        // Checks bit 0x2, which is index 1 (name). For example, input with only action gives mask
        // 0x1; 0x1 and 0x2 is 0, so a missing-field exception names the absent element. Passing
        // this check is what keeps name!! below from failing.
        if (bitMask0 and 0x2 != 0x2) kotlinx.serialization.internal.throwMissingFieldException(bitMask0, 0x2, descriptor)
        // Each absent field receives its fallback here. clientNonce gets a newly generated UUID
        // string, so decoding the same input without client_nonce twice yields two different
        // nonces.
        return GroupCreateRequest(
            action = action ?: "create",
            name = name!!,
            description = description ?: "",
            avatarUrl = avatarUrl ?: "",
            memberIds = memberIds ?: emptyList(),
            joinType = joinType ?: "approval",
            clientNonce = clientNonce ?: UUID.randomUUID().toString(),
        )
    }
}
