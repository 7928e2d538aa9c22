/*
 * Encodes and decodes MomentActionResponse element by element against a six-element descriptor.
 * childSerializers, deserialize and serialize all address the fields by the same indices, 0 to 5.
 * Only ok is a plain Boolean; active and the three counts are nullable, so the decoded object
 * tells a missing key apart from one that held false or 0. Encoding omits each element still at
 * its default, unless the encoder is set to write defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package lorvenix.core

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

object MomentActionResponseSerializer : kotlinx.serialization.internal.GeneratedSerializer<MomentActionResponse> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.MomentActionResponse", MomentActionResponseSerializer, 6).apply {
            // Each true marks the element optional, so input may leave out any of the six keys.
            addElement("ok", true)
            addElement("active", true)
            addElement("like_count", true)
            addElement("comment_count", true)
            addElement("comment_id", true)
            addElement("message", true)
        }

    /**
     * Position i here serializes element i: index 1 is a nullable Boolean, indices 2 to 4 are
     * nullable Ints and index 5 is a nullable String.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        val booleanSerializer = Boolean.serializer()
        val intSerializer = Int.serializer()
        val stringSerializer = String.serializer()
        return arrayOf(
            booleanSerializer,
            booleanSerializer.nullable,
            intSerializer.nullable,
            intSerializer.nullable,
            intSerializer.nullable,
            stringSerializer.nullable
        )
    }

    /**
     * Loops over the indices the decoder reports until DECODE_DONE, so keys may come in any order,
     * and an index outside 0..5 throws UnknownFieldException. Input {"ok":true,"like_count":0}
     * yields ok true and likeCount 0, with active, commentCount, commentId and message left null.
     */
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): MomentActionResponse {
        val d = decoder.beginStructure(descriptor)
        var seen = 0
        var ok = false
        // Starts as null rather than false, so a missing active key stays distinguishable from an
        // explicit false.
        var active: Boolean? = null
        var likeCount: Int? = null
        var commentCount: Int? = null
        var commentId: Int? = null
        var message: String? = null

        var done = false
        while (!done) {
            when (val index = d.decodeElementIndex(descriptor)) {
                kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> {
                    done = true
                }
                0 -> {
                    ok = d.decodeBooleanElement(descriptor, 0)
                    seen = seen or (1 shl 0)
                }
                1 -> {
                    active = d.decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), active)
                    seen = seen or (1 shl 1)
                }
                2 -> {
                    likeCount = d.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), likeCount)
                    seen = seen or (1 shl 2)
                }
                3 -> {
                    commentCount = d.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), commentCount)
                    seen = seen or (1 shl 3)
                }
                4 -> {
                    commentId = d.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), commentId)
                    seen = seen or (1 shl 4)
                }
                5 -> {
                    message = d.decodeNullableSerializableElement(descriptor, 5, String.serializer(), message)
                    seen = seen or (1 shl 5)
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        // Runs after the loop to close the structure opened at the top, before the result is
        // built.
        d.endStructure(descriptor)

        // Arguments are positional, so this order must match MomentActionResponse's constructor.
        return MomentActionResponse(ok, active, likeCount, commentCount, commentId, message)
    }

    /**
     * Writes ok only when true and every other element only when non-null, unless
     * shouldEncodeElementDefault asks for it anyway. Encoding the object from the example above
     * with defaults off writes ok and like_count, since 0 is not null, and drops the four nulls.
     */
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: MomentActionResponse) {
        val e = encoder.beginStructure(descriptor)
        if (e.shouldEncodeElementDefault(descriptor, 0) || value.ok) {
            e.encodeBooleanElement(descriptor, 0, value.ok)
        }
        if (e.shouldEncodeElementDefault(descriptor, 1) || value.active != null) {
            e.encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), value.active)
        }
        if (e.shouldEncodeElementDefault(descriptor, 2) || value.likeCount != null) {
            e.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.likeCount)
        }
        if (e.shouldEncodeElementDefault(descriptor, 3) || value.commentCount != null) {
            e.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.commentCount)
        }
        if (e.shouldEncodeElementDefault(descriptor, 4) || value.commentId != null) {
            e.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.commentId)
        }
        if (e.shouldEncodeElementDefault(descriptor, 5) || value.message != null) {
            e.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.message)
        }
        e.endStructure(descriptor)
    }
}
