/*
 * Converts VideoManageRequest to and from a structure whose keys are "action", "video_id",
 * "title", "content" and "visible_scope". The first two keys are required and the last three are
 * optional nullable strings. deserialize records in a bit mask which keys it has read, and after
 * the structure ends it fails if either required key is absent. serialize always writes both
 * required keys and writes each optional key only when it is non-null or the format asks for
 * defaults.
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
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/** [VideoManageRequest] serializer. */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object VideoManageRequestSerializer : GeneratedSerializer<VideoManageRequest> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.galnenia.lorvenix.core.VideoManageRequest") {
            // isOptional = false marks these two elements as required in the descriptor, and
            // deserialize enforces this through its own mask check.
            element("action", String.serializer().descriptor, isOptional = false)
            // The serial key is "video_id", not the property name, so input must use that
            // spelling.
            element("video_id", Int.serializer().descriptor, isOptional = false)
            element("title", String.serializer().nullable.descriptor, isOptional = true)
            element("content", String.serializer().nullable.descriptor, isOptional = true)
            element("visible_scope", String.serializer().nullable.descriptor, isOptional = true)
        }

    /**
     * Entries follow descriptor indices 0 to 4.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            Int.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
        )

    override fun deserialize(decoder: Decoder): VideoManageRequest {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        // Bit n is set when element n is read: 1 for action, 2 for video_id, and 4, 8 and 0x10 for
        // the optional keys. Only the low two bits are checked.
        var seen = 0
        // These placeholders never reach the result, because a missing required key throws before
        // construction.
        var action: String = ""
        var videoId: Int = 0
        var title: String? = null
        var content: String? = null
        var visibleScope: String? = null
        var done1 = false
        while (!done1) {
            when (val index = input.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> { done1 = true }
                0 -> { action = input.decodeStringElement(desc, 0); seen = seen or 1 }
                1 -> { videoId = input.decodeIntElement(desc, 1); seen = seen or 2 }
                2 -> { title = input.decodeNullableSerializableElement(desc, 2, String.serializer(), title); seen = seen or 4 }
                3 -> { content = input.decodeNullableSerializableElement(desc, 3, String.serializer(), content); seen = seen or 8 }
                4 -> { visibleScope = input.decodeNullableSerializableElement(desc, 4, String.serializer(), visibleScope); seen = seen or 0x10 }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(desc)
        // "action" and "video_id" are required
        if ((seen and 3) != 3) {
            // For example, input with only "action" leaves seen = 1, so (seen and 3) = 1, which is
            // not 3, and the list built here is ["video_id"].
            val missing = listOfNotNull(
                "action".takeIf { (seen and 1) == 0 },
                "video_id".takeIf { (seen and 2) == 0 },
            )
            // The exception names every missing key together with the descriptor's serial name.
            throw MissingFieldException(missing, desc.serialName)
        }
        // Optional values that were absent stay null.
        return VideoManageRequest(action, videoId, title, content, visibleScope)
    }

    override fun serialize(encoder: Encoder, value: VideoManageRequest) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // Both required fields are written unconditionally, which matches the decode side that
        // rejects their absence.
        output.encodeStringElement(desc, 0, value.action)
        output.encodeIntElement(desc, 1, value.videoId)
        // A null title is omitted unless the format forces defaults, and in that case it is
        // written as an explicit null.
        if (output.shouldEncodeElementDefault(desc, 2) || value.title != null) {
            output.encodeNullableSerializableElement(desc, 2, String.serializer(), value.title)
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.content != null) {
            output.encodeNullableSerializableElement(desc, 3, String.serializer(), value.content)
        }
        if (output.shouldEncodeElementDefault(desc, 4) || value.visibleScope != null) {
            output.encodeNullableSerializableElement(desc, 4, String.serializer(), value.visibleScope)
        }
        // endStructure closes the structure opened by beginStructure.
        output.endStructure(desc)
    }
}
