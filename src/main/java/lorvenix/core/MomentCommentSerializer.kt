/*
 * Serializer for MomentComment with seven elements, of which only "id" is required. The
 * descriptor's index order is shared by childSerializers, the decode loop and the encode calls, so
 * they must change together. Decoding seeds userId with 0, content with an empty string and the
 * four nickname, avatar and time fields with null, then overwrites whichever elements appear.
 * Encoding writes id unconditionally and skips any other field still at its seed value unless the
 * format asks for defaults, so a decoded comment re-encodes with the same fields omitted.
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
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object MomentCommentSerializer : GeneratedSerializer<MomentComment> {
    /**
     * author_nickname and nickname are separate elements with separate indices, 3 and 4; neither
     * is filled from the other.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.MomentComment", this, 7).apply {
        addElement("id", isOptional = false)
        addElement("user_id", isOptional = true)
        addElement("content", isOptional = true)
        addElement("author_nickname", isOptional = true)
        addElement("nickname", isOptional = true)
        addElement("avatar_url", isOptional = true)
        addElement("created_at", isOptional = true)
    }

    /**
     * Types follow descriptor order: non-null Int for id and user_id, non-null String for content,
     * and the shared nullable String serializer for the last four.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val nullableString = String.serializer().nullable
        return arrayOf(Int.serializer(), Int.serializer(), String.serializer(), nullableString, nullableString, nullableString, nullableString)
    }

    override fun deserialize(decoder: Decoder): MomentComment {
        val input = decoder.beginStructure(descriptor)
        // id is nullable only so a missing value can be detected after the loop; userId and
        // content use their defaults instead.
        var id: Int? = null
        var userId = 0
        var content = ""
        var authorNickname: String? = null
        var nickname: String? = null
        var avatarUrl: String? = null
        var createdAt: String? = null
        var running = true

        // -1 marks the end of the object; unknown indices throw UnknownFieldException.
        while (running) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> running = false
                // A repeated key simply overwrites the earlier value, so the last occurrence wins.
                0 -> id = input.decodeIntElement(descriptor, index)
                1 -> userId = input.decodeIntElement(descriptor, index)
                2 -> content = input.decodeStringElement(descriptor, index)
                // The existing value is passed as the previous value, and the assignment keeps the
                // newest one.
                3 -> authorNickname = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), authorNickname)
                4 -> nickname = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), nickname)
                5 -> avatarUrl = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), avatarUrl)
                6 -> createdAt = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), createdAt)
                else -> throw UnknownFieldException(index)
            }
        }
        // The object is closed before the result is built, so a missing id is only reported after
        // all input for this comment has been read.
        input.endStructure(descriptor)

        return MomentComment(
            // "id" is the only required element.
            id = id ?: throw MissingFieldException(
                missingFields = arrayListOf("id"),
                serialName = "com.galnenia.lorvenix.core.MomentComment",
            ),
            userId = userId,
            content = content,
            authorNickname = authorNickname,
            nickname = nickname,
            avatarUrl = avatarUrl,
            createdAt = createdAt,
        )
    }

    override fun serialize(encoder: Encoder, value: MomentComment) {
        val output = encoder.beginStructure(descriptor)
        // id has no default and is written every time.
        output.encodeIntElement(descriptor, 0, value.id)
        // Example: userId = 0 is omitted by default, and decoding that output restores 0 from the
        // seed, so the round trip preserves the value.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.userId != 0) {
            output.encodeIntElement(descriptor, 1, value.userId)
        }
        // An empty content string is omitted in the same way and comes back as an empty string.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.content != "") {
            output.encodeStringElement(descriptor, 2, value.content)
        }
        // With defaults requested, a null authorNickname is written as explicit null; the three
        // fields below follow the same rule.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.authorNickname != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.authorNickname)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.nickname != null) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.nickname)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.avatarUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.avatarUrl)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.createdAt != null) {
            output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.createdAt)
        }
        output.endStructure(descriptor)
    }
}
