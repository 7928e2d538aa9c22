/*
 * Converts GroupSpaceActionRequest to and from a ten-field structure whose wire names are
 * snake_case forms of the properties, such as group_id and media_json. action and group_id are
 * required and always written. The other eight fields are nullable and are written only when
 * non-null, unless the format asks for defaults. media_json carries an arbitrary JSON element
 * through JsonElementSerializer rather than a fixed type, and indices 0 to 9 follow the
 * descriptor's addElement order in childSerializers, serialize and deserialize alike.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object GroupSpaceActionRequestSerializer : GeneratedSerializer<GroupSpaceActionRequest> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupSpaceActionRequest", this, 10).apply {
            // Only these two elements are added with false; the other eight use true and so may be
            // absent from input.
            addElement("action", false)
            addElement("group_id", false)
            addElement("post_id", true)
            addElement("comment_id", true)
            addElement("content", true)
            addElement("post_type", true)
            addElement("media_json", true)
            addElement("visible_scope", true)
            addElement("moderation_status", true)
            addElement("review_reason", true)
        }

    /**
     * Order must match the descriptor: index 1 is a non-null Int for group_id, indices 2 and 3 are
     * nullable Int ids, and index 6 is a nullable JSON element.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        Int.serializer(),
        Int.serializer().nullable,
        Int.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        kotlinx.serialization.json.JsonElementSerializer.nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
    )

    /**
     * The two required fields are written first without any condition. Each nullable field follows
     * only if it is non-null or shouldEncodeElementDefault is true, so a request with just action,
     * groupId and content produces three entries.
     */
    override fun serialize(encoder: Encoder, value: GroupSpaceActionRequest) {
        val structure = encoder.beginStructure(descriptor)
        structure.encodeStringElement(descriptor, 0, value.action)
        structure.encodeIntElement(descriptor, 1, value.groupId)
        if (structure.shouldEncodeElementDefault(descriptor, 2) || value.postId != null) structure.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.postId)
        if (structure.shouldEncodeElementDefault(descriptor, 3) || value.commentId != null) structure.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.commentId)
        if (structure.shouldEncodeElementDefault(descriptor, 4) || value.content != null) structure.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.content)
        if (structure.shouldEncodeElementDefault(descriptor, 5) || value.postType != null) structure.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.postType)
        // JsonElementSerializer ties this field to JSON elements, so encoding it depends on the
        // encoder being a JSON one.
        if (structure.shouldEncodeElementDefault(descriptor, 6) || value.mediaJson != null) structure.encodeNullableSerializableElement(descriptor, 6, kotlinx.serialization.json.JsonElementSerializer, value.mediaJson)
        if (structure.shouldEncodeElementDefault(descriptor, 7) || value.visibleScope != null) structure.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.visibleScope)
        if (structure.shouldEncodeElementDefault(descriptor, 8) || value.moderationStatus != null) structure.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.moderationStatus)
        if (structure.shouldEncodeElementDefault(descriptor, 9) || value.reviewReason != null) structure.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.reviewReason)
        structure.endStructure(descriptor)
    }

    /**
     * Collects fields in whatever order the decoder yields indices; absent optional fields keep
     * their initial null.
     */
    override fun deserialize(decoder: Decoder): GroupSpaceActionRequest {
        val structure = decoder.beginStructure(descriptor)
        // Bit n is set when index n is read, from 0x1 for action up to 0x200 for review_reason.
        var bitMask0 = 0
        var action: String? = null
        // groupId starts at 0 because an Int cannot hold null here. The mask, not this value,
        // shows whether group_id was present, so an explicit 0 in input is still accepted.
        var groupId: Int = 0
        var postId: Int? = null
        var commentId: Int? = null
        var content: String? = null
        var postType: String? = null
        var mediaJson: kotlinx.serialization.json.JsonElement? = null
        var visibleScope: String? = null
        var moderationStatus: String? = null
        var reviewReason: String? = null
        var keepDecoding = true
        while (keepDecoding) {
            when (val elementIndex = structure.decodeElementIndex(descriptor)) {
                DECODE_DONE -> keepDecoding = false
                0 -> {
                    action = structure.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    groupId = structure.decodeIntElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    postId = structure.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), postId)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    commentId = structure.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), commentId)
                    bitMask0 = bitMask0 or 0x8
                }
                4 -> {
                    content = structure.decodeNullableSerializableElement(descriptor, 4, String.serializer(), content)
                    bitMask0 = bitMask0 or 0x10
                }
                5 -> {
                    postType = structure.decodeNullableSerializableElement(descriptor, 5, String.serializer(), postType)
                    bitMask0 = bitMask0 or 0x20
                }
                6 -> {
                    mediaJson = structure.decodeNullableSerializableElement(descriptor, 6, kotlinx.serialization.json.JsonElementSerializer, mediaJson)
                    bitMask0 = bitMask0 or 0x40
                }
                7 -> {
                    visibleScope = structure.decodeNullableSerializableElement(descriptor, 7, String.serializer(), visibleScope)
                    bitMask0 = bitMask0 or 0x80
                }
                8 -> {
                    moderationStatus = structure.decodeNullableSerializableElement(descriptor, 8, String.serializer(), moderationStatus)
                    bitMask0 = bitMask0 or 0x100
                }
                9 -> {
                    reviewReason = structure.decodeNullableSerializableElement(descriptor, 9, String.serializer(), reviewReason)
                    bitMask0 = bitMask0 or 0x200
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        // Closed only once DECODE_DONE is seen; action and group_id are required (bits 0 and 1).
        structure.endStructure(descriptor)
        // For example, input holding action and post_id gives mask 0x5; 0x5 and 3 is 1, not 3, so
        // the exception reports group_id as missing. Passing this check is why action!! below
        // cannot throw.
        if (bitMask0 and 3 != 3) kotlinx.serialization.internal.throwMissingFieldException(bitMask0, 3, descriptor)
        // Optional fields go into the constructor exactly as decoded, so absent ones stay null
        // rather than getting substituted values.
        return GroupSpaceActionRequest(
            action = action!!,
            groupId = groupId,
            postId = postId,
            commentId = commentId,
            content = content,
            postType = postType,
            mediaJson = mediaJson,
            visibleScope = visibleScope,
            moderationStatus = moderationStatus,
            reviewReason = reviewReason,
        )
    }
}
