/*
 * Serializer for VideoActionResponse, a reply with an ok flag, an active state, like, comment and
 * share counts, an optional nested VideoComment, a comment id, a message and a string code. All
 * nine elements are optional. deserialize accepts them in any order, starts each local at false or
 * null, and constructs the response once the format signals the end of the object. serialize
 * writes an element only when it departs from that same starting value or the encoder requests
 * defaults. Sparse replies therefore stay sparse on re-encoding.
 */
package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object VideoActionResponseSerializer : GeneratedSerializer<VideoActionResponse> {
    /**
     * Element order fixes the indices 0 to 8 used in deserialize, serialize and childSerializers;
     * inserting an element in the middle would shift every later index in all three places.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.VideoActionResponse", this, 9).apply {
        addElement("ok", true)
        addElement("active", true)
        addElement("like_count", true)
        addElement("comment_count", true)
        addElement("share_count", true)
        addElement("comment", true)
        addElement("comment_id", true)
        addElement("message", true)
        addElement("code", true)
    }

    /**
     * One serializer per index: only ok is non-null, comment delegates to VideoCommentSerializer,
     * and code is read as a nullable String.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        Boolean.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        VideoCommentSerializer.nullable,
        Int.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): VideoActionResponse {
        val descriptor: SerialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Starting values double as defaults: an absent ok reads as false, and absent counts stay
        // null rather than zero, so callers can tell a missing count from 0.
        var ok = false
        var active: Boolean? = null
        var likeCount: Int? = null
        var commentCount: Int? = null
        var shareCount: Int? = null
        var comment: VideoComment? = null
        var commentId: Int? = null
        var message: String? = null
        var code: String? = null
        // Element i sets bit 1 shl i, e.g. like_count (index 2) sets 0x04 and code (index 8) sets
        // 0x100; all nine bits fit in one Int.
        var seen1 = 0
        var keepLooping = true

        while (keepLooping) {
            // Indices arrive in the order keys appear in the body; DECODE_DONE ends the loop, and
            // any index outside 0..8 aborts with UnknownFieldException.
            when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> keepLooping = false
                0 -> {
                    ok = compositeDecoder.decodeBooleanElement(descriptor, 0)
                    seen1 = seen1 or 0x00000001
                }
                1 -> {
                    active = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        Boolean.serializer(),
                        active,
                    )
                    seen1 = seen1 or 0x00000002
                }
                2 -> {
                    likeCount = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        Int.serializer(),
                        likeCount,
                    )
                    seen1 = seen1 or 0x00000004
                }
                3 -> {
                    commentCount = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        Int.serializer(),
                        commentCount,
                    )
                    seen1 = seen1 or 0x00000008
                }
                4 -> {
                    shareCount = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        Int.serializer(),
                        shareCount,
                    )
                    seen1 = seen1 or 0x00000010
                }
                5 -> {
                    // The nested comment is decoded by VideoCommentSerializer; an explicit null
                    // leaves comment null, the same as an absent key.
                    comment = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        VideoCommentSerializer,
                        comment,
                    )
                    seen1 = seen1 or 0x00000020
                }
                6 -> {
                    commentId = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        6,
                        Int.serializer(),
                        commentId,
                    )
                    seen1 = seen1 or 0x00000040
                }
                7 -> {
                    message = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        7,
                        String.serializer(),
                        message,
                    )
                    seen1 = seen1 or 0x00000080
                }
                8 -> {
                    code = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        8,
                        String.serializer(),
                        code,
                    )
                    seen1 = seen1 or 0x00000100
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }

        // Called only after DECODE_DONE, so the decoder finishes the object before construction.
        compositeDecoder.endStructure(descriptor)
        // Positional arguments must follow the constructor's parameter order, which here matches
        // descriptor order 0 to 8.
        return VideoActionResponse(
            ok,
            active,
            likeCount,
            commentCount,
            shareCount,
            comment,
            commentId,
            message,
            code,
        )
    }

    override fun serialize(encoder: Encoder, value: VideoActionResponse) {
        val descriptor: SerialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // ok is written only when true unless defaults are requested; e.g. with a JSON format that
        // omits defaults, a value with ok = false, likeCount = 0 and everything else null encodes
        // as {"like_count":0}.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.ok) {
            compositeEncoder.encodeBooleanElement(descriptor, 0, value.ok)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.active != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                1,
                Boolean.serializer(),
                value.active,
            )
        }
        // Zero is not the default for the counts, so 0 is always written while null is omitted.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.likeCount != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                2,
                Int.serializer(),
                value.likeCount,
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.commentCount != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                3,
                Int.serializer(),
                value.commentCount,
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.shareCount != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                4,
                Int.serializer(),
                value.shareCount,
            )
        }
        // A non-null comment is encoded as a nested object through VideoCommentSerializer.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.comment != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                5,
                VideoCommentSerializer,
                value.comment,
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.commentId != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                6,
                Int.serializer(),
                value.commentId,
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.message != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                7,
                String.serializer(),
                value.message,
            )
        }
        // A null code is omitted when defaults are not requested, so a decoded reply without code
        // re-encodes without it.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || value.code != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                8,
                String.serializer(),
                value.code,
            )
        }
        // Closes the object after all nine checks; keys in the output follow descriptor order, not
        // the order in which they were read.
        compositeEncoder.endStructure(descriptor)
    }
}
