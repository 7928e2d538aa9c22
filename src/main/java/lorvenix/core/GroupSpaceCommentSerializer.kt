/*
 * Converts GroupSpaceComment values to and from a structured format using ten keys at indices 0 to
 * 9: four Int ids, two non-null strings (content and status) and four nullable strings.
 * Descriptor, childSerializers, serialize and deserialize all rely on that index order. Every
 * field has a default that serialize compares against to decide whether to write it and that
 * deserialize substitutes when a key is missing: 0 for the ids, an empty string for content,
 * "visible" for status and null for the rest.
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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object GroupSpaceCommentSerializer : GeneratedSerializer<GroupSpaceComment> {
    /**
     * Content and status use the non-nullable String serializer, so a null value for those keys is
     * not accepted when decoding; the last four entries allow null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
        )
    }

    /**
     * All ten elements are marked optional, which is why decoding tolerates missing keys; 10 must
     * match the number of addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupSpaceComment", this, 10).apply {
            addElement("id", true)
            addElement("group_id", true)
            addElement("post_id", true)
            addElement("user_id", true)
            addElement("content", true)
            addElement("status", true)
            addElement("username", true)
            addElement("nickname", true)
            addElement("avatar_url", true)
            addElement("created_at", true)
        }

    override fun serialize(encoder: Encoder, value: GroupSpaceComment) {
        val output = encoder.beginStructure(descriptor)
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != 0) {
            output.encodeIntElement(descriptor, 0, value.id)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.groupId != 0) {
            output.encodeIntElement(descriptor, 1, value.groupId)
        }
        // post_id and the other ids are written only when non-zero unless defaults are requested.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.postId != 0) {
            output.encodeIntElement(descriptor, 2, value.postId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.userId != 0) {
            output.encodeIntElement(descriptor, 3, value.userId)
        }
        // content is skipped when empty under the same rule.
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.content != "") {
            output.encodeStringElement(descriptor, 4, value.content)
        }
        // status is compared against "visible", its default, so a visible comment omits the key
        // when defaults are off, while any other status string is always written.
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.status != "visible") {
            output.encodeStringElement(descriptor, 5, value.status)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.username != null) {
            output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.username)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.nickname != null) {
            output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.nickname)
        }
        // avatar_url and the other nullable strings are written only when non-null unless the
        // format encodes defaults.
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.avatarUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.avatarUrl)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.createdAt != null) {
            output.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.createdAt)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GroupSpaceComment {
        return decoder.decodeStructure(descriptor) {
            var id: Int? = null
            var groupId: Int? = null
            var postId: Int? = null
            var userId: Int? = null
            var content: String? = null
            var status: String? = null
            var username: String? = null
            var nickname: String? = null
            var avatarUrl: String? = null
            var createdAt: String? = null
            var input = true
            // Each pass handles one key until DECODE_DONE; an index outside 0 to 9 throws
            // UnknownFieldException, and a repeated key overwrites the earlier value.
            while (input) {
                val index = decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> input = false
                    0 -> {
                        id = decodeIntElement(descriptor, 0)
                    }
                    1 -> {
                        groupId = decodeIntElement(descriptor, 1)
                    }
                    2 -> {
                        postId = decodeIntElement(descriptor, 2)
                    }
                    3 -> {
                        userId = decodeIntElement(descriptor, 3)
                    }
                    4 -> {
                        // decodeStringElement reads a plain string with no null handling, matching
                        // the non-null child serializer at this index.
                        content = decodeStringElement(descriptor, 4)
                    }
                    5 -> {
                        status = decodeStringElement(descriptor, 5)
                    }
                    6 -> {
                        username = decodeNullableSerializableElement(descriptor, 6, String.serializer(), username)
                    }
                    7 -> {
                        nickname = decodeNullableSerializableElement(descriptor, 7, String.serializer(), nickname)
                    }
                    8 -> {
                        avatarUrl = decodeNullableSerializableElement(descriptor, 8, String.serializer(), avatarUrl)
                    }
                    9 -> {
                        createdAt = decodeNullableSerializableElement(descriptor, 9, String.serializer(), createdAt)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Missing keys fall back to the same defaults serialize leaves out, so encoding and
            // then decoding a comment whose status is "visible" with defaults off restores
            // "visible"; the arguments must stay in constructor order.
            GroupSpaceComment(id ?: 0, groupId ?: 0, postId ?: 0, userId ?: 0, content ?: "", status ?: "visible", username, nickname, avatarUrl, createdAt)
        }
    }
}
