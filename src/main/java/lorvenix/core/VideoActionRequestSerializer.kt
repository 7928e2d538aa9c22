/*
 * Converts VideoActionRequest to and from any kotlinx.serialization format by hand, over six
 * elements whose indexes match across the descriptor, childSerializers, deserialize and serialize.
 * action and video_id are always written, and the four nullable elements are written only when
 * non-null or when the format asks for defaults. Decoding starts those four at null, so input that
 * names only action and video_id yields a request with four nulls.
 */
package lorvenix.core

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

@OptIn(InternalSerializationApi::class)
object VideoActionRequestSerializer : GeneratedSerializer<VideoActionRequest> {
    /**
     * Only action and video_id are marked required; content and the three comment ids are
     * optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.VideoActionRequest", this, 6).apply {
            addElement("action", false)
            addElement("video_id", false)
            addElement("content", true)
            addElement("comment_id", true)
            addElement("parent_id", true)
            addElement("reply_to_comment_id", true)
        }

    /**
     * Slot n must match element n: a String, then an Int, then four nullable slots.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), Int.serializer(), String.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable
    )

    /**
     * The loop reads elements in input order until decodeElementIndex returns -1, and it rejects
     * any index above 5 with UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): VideoActionRequest {
        val input = decoder.beginStructure(descriptor)
        var action = ""
        var videoId = 0
        var content: String? = null
        var commentId: Int? = null
        var parentId: Int? = null
        var replyToCommentId: Int? = null
        var index = 0
        while (index != -1) {
            when (val element = input.decodeElementIndex(descriptor)) {
                -1 -> index = -1
                0 -> action = input.decodeStringElement(descriptor, 0)
                1 -> videoId = input.decodeIntElement(descriptor, 1)
                // Passing the current value as the previous one has no merging effect for String
                // or Int; the decoded value, null included, replaces it.
                2 -> content = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), content)
                3 -> commentId = input.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), commentId)
                4 -> parentId = input.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), parentId)
                5 -> replyToCommentId = input.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), replyToCommentId)
                else -> throw UnknownFieldException(element)
            }
        }
        // endStructure closes the structure that beginStructure opened, and it must run before the
        // result is returned.
        input.endStructure(descriptor)
        return VideoActionRequest(action, videoId, content, commentId, parentId, replyToCommentId)
    }

    override fun serialize(encoder: Encoder, value: VideoActionRequest) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.action)
        output.encodeIntElement(descriptor, 1, value.videoId)
        // For example, a reply with content and parent_id writes four elements, and the two null
        // ids are left out.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.content != null) output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.content)
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.commentId != null) output.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.commentId)
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.parentId != null) output.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.parentId)
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.replyToCommentId != null) output.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), value.replyToCommentId)
        output.endStructure(descriptor)
    }
}
