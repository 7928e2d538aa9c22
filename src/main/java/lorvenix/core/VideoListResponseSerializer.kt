/*
 * Reads and writes VideoListResponse at fixed indexes 0 to 6, using snake_case wire names for the
 * paging fields. All seven elements are optional. serialize skips any field equal to its default
 * (false, an empty list, null or 0) unless the format asks for defaults, and deserialize starts
 * from those same defaults. The two VideoItem list serializers come from
 * VideoListResponse.lazyChildSerializers at indexes 1 and 2 and are shared by serialize,
 * deserialize and childSerializers, so that array's order must match the descriptor.
 */
@file:OptIn(InternalSerializationApi::class)
// UnknownFieldException is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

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

/**
 * Implements GeneratedSerializer by hand, so the element indexes and the lazyChildSerializers
 * positions below must stay in step with one another.
 */
object VideoListResponseSerializer : GeneratedSerializer<VideoListResponse> {
    /**
     * The count 7 must equal the number of addElement calls below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.VideoListResponse", this, 7).apply {
            addElement("ok", isOptional = true)
            addElement("items", isOptional = true)
            addElement("data", isOptional = true)
            addElement("message", isOptional = true)
            // Wire names here are snake_case even though the Kotlin properties are beforeId,
            // nextBeforeId and hasMore.
            addElement("before_id", isOptional = true)
            addElement("next_before_id", isOptional = true)
            addElement("has_more", isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: VideoListResponse) {
        val output = encoder.beginStructure(descriptor)
        // A false ok is omitted by default and decodes back to false.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.ok) {
            output.encodeBooleanElement(descriptor, 0, value.ok)
        }
        // The list comparison uses equality, so any empty list is skipped and a list with one item
        // is written. The cast is unchecked, so entry 1 of lazyChildSerializers must really handle
        // List<VideoItem>.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.items != emptyList<VideoItem>()) {
            output.encodeSerializableElement(
                descriptor,
                1,
                VideoListResponse.lazyChildSerializers[1].value as KSerializer<List<VideoItem>>,
                value.items
            )
        }
        // The same rule applies to data, which uses entry 2 of the lazy serializers.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.data != emptyList<VideoItem>()) {
            output.encodeSerializableElement(
                descriptor,
                2,
                VideoListResponse.lazyChildSerializers[2].value as KSerializer<List<VideoItem>>,
                value.data
            )
        }
        // A null message is left out instead of being written as an explicit null.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.message != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.message)
        }
        // A beforeId of 0 is not written unless defaults are requested, and it decodes back to 0
        // either way.
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.beforeId != 0) {
            output.encodeIntElement(descriptor, 4, value.beforeId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.nextBeforeId != 0) {
            output.encodeIntElement(descriptor, 5, value.nextBeforeId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.hasMore) {
            output.encodeBooleanElement(descriptor, 6, value.hasMore)
        }
        output.endStructure(descriptor)
    }

    /**
     * Locals start at the defaults that serialize omits, so missing fields still produce a
     * complete object.
     */
    override fun deserialize(decoder: Decoder): VideoListResponse {
        val input = decoder.beginStructure(descriptor)
        var message: String? = null
        var ok = false
        // Both lists start as null and become empty lists only after the loop, so the previous
        // value passed to the first decode of each list is null.
        var items: List<VideoItem>? = null
        var data: List<VideoItem>? = null
        var beforeId = 0
        var nextBeforeId = 0
        var hasMore = false
        var decoding = true
        // The loop ends when decodeElementIndex returns -1. Any index outside 0 to 6 throws
        // UnknownFieldException, and a repeated key overwrites the earlier value.
        while (decoding) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> decoding = false
                0 -> {
                    ok = input.decodeBooleanElement(descriptor, 0)
                }
                1 -> {
                    // Reuses the same lazy serializer instance as serialize, so encoding and
                    // decoding of items cannot drift apart.
                    items = input.decodeSerializableElement(
                        descriptor,
                        1,
                        VideoListResponse.lazyChildSerializers[1].value as KSerializer<List<VideoItem>>,
                        items
                    )
                }
                2 -> {
                    data = input.decodeSerializableElement(
                        descriptor,
                        2,
                        VideoListResponse.lazyChildSerializers[2].value as KSerializer<List<VideoItem>>,
                        data
                    )
                }
                3 -> {
                    message = input.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        String.serializer(),
                        message
                    )
                }
                4 -> {
                    // The value is a plain Int, so a null in the input fails instead of decoding
                    // as 0.
                    beforeId = input.decodeIntElement(descriptor, 4)
                }
                5 -> {
                    nextBeforeId = input.decodeIntElement(descriptor, 5)
                }
                6 -> {
                    hasMore = input.decodeBooleanElement(descriptor, 6)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure must be closed before the object is built, so the decoder can finish the
        // input.
        input.endStructure(descriptor)
        // Arguments are positional and must follow the constructor order of VideoListResponse.
        // Absent lists become emptyList().
        return VideoListResponse(
            ok,
            items ?: emptyList(),
            data ?: emptyList(),
            message,
            beforeId,
            nextBeforeId,
            hasMore
        )
    }

    /**
     * Indexes 1 and 2 return the lazily created list serializers, the same instances the encode
     * and decode paths cast and use.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        Boolean.serializer(),
        VideoListResponse.lazyChildSerializers[1].value,
        VideoListResponse.lazyChildSerializers[2].value,
        String.serializer().nullable,
        Int.serializer(),
        Int.serializer(),
        Boolean.serializer()
    )
}
