/*
 * Serializer for PublicProfileStats, four optional integer counts named public_moments,
 * public_videos, public_group_posts and public_total. Each count starts at 0 while decoding and is
 * replaced only when its element appears. Encoding skips any count equal to 0 unless the format
 * asks for defaults. Element order 0 to 3 is shared by childSerializers, the decode loop and the
 * encode calls, and public_total is read and written like the other three rather than computed
 * from them.
 */
package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PublicProfileStatsSerializer : GeneratedSerializer<PublicProfileStats> {
    /**
     * All four elements are optional, so an empty object decodes to all zeros.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.PublicProfileStats", this, 4).apply {
        addElement("public_moments", isOptional = true)
        addElement("public_videos", isOptional = true)
        addElement("public_group_posts", isOptional = true)
        addElement("public_total", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer())
    }

    override fun deserialize(decoder: Decoder): PublicProfileStats {
        val input = decoder.beginStructure(descriptor)
        // Seed values of 0 match what serialize treats as omittable, so omitted and zero counts
        // are indistinguishable after a round trip.
        var publicMoments = 0
        var publicVideos = 0
        var publicGroupPosts = 0
        var publicTotal = 0
        var running = true

        // -1 ends the loop and any index above 3 throws UnknownFieldException. A repeated key
        // keeps its last value.
        while (running) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> running = false
                0 -> publicMoments = input.decodeIntElement(descriptor, index)
                1 -> publicVideos = input.decodeIntElement(descriptor, index)
                2 -> publicGroupPosts = input.decodeIntElement(descriptor, index)
                3 -> publicTotal = input.decodeIntElement(descriptor, index)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)

        // Arguments are positional: 0b1111 comes first, followed by the four counts in descriptor
        // order, so the constructor's parameter order must match.
        return PublicProfileStats(
            0b1111,
            publicMoments,
            publicVideos,
            publicGroupPosts,
            publicTotal,
        )
    }

    override fun serialize(encoder: Encoder, value: PublicProfileStats) {
        val output = encoder.beginStructure(descriptor)
        // Example: publicMoments = 0 is left out by default, while publicMoments = 3 is written as
        // 3.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.publicMoments != 0) {
            output.encodeIntElement(descriptor, 0, value.publicMoments)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.publicVideos != 0) {
            output.encodeIntElement(descriptor, 1, value.publicVideos)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.publicGroupPosts != 0) {
            output.encodeIntElement(descriptor, 2, value.publicGroupPosts)
        }
        // publicTotal is tested on its own value, so a zero total is omitted even when the other
        // counts are non-zero.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.publicTotal != 0) {
            output.encodeIntElement(descriptor, 3, value.publicTotal)
        }
        output.endStructure(descriptor)
    }
}
