/*
 * Reads and writes GroupHubHighlight as five snake_case elements (id, title, body, media_url,
 * created_at), all declared optional. deserialize starts each local from the class default and
 * overwrites only the elements present. An empty object therefore yields id 0, an empty title and
 * null for the three text fields. serialize skips any element equal to its default unless
 * shouldEncodeElementDefault reports that the encoder wants defaults. Decoding the result restores
 * the same values either way.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object GroupHubHighlightSerializer : GeneratedSerializer<GroupHubHighlight> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupHubHighlight", this, 5).apply {
        addElement("id", true)
        addElement("title", true)
        addElement("body", true)
        addElement("media_url", true)
        addElement("created_at", true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        val nullableStringSerializer = StringSerializer.nullable
        // Positions must line up with descriptor indices: 0 int, 1 non-null string, 2 to 4
        // nullable strings sharing one serializer.
        return arrayOf(IntSerializer, StringSerializer, nullableStringSerializer, nullableStringSerializer, nullableStringSerializer)
    }
    override fun deserialize(decoder: Decoder): GroupHubHighlight {
        val input = decoder.beginStructure(descriptor)
        // Missing elements keep the class defaults
        var id: Int = 0
        var title: String = ""
        var body: String? = null
        var mediaUrl: String? = null
        var createdAt: String? = null
        var continueDecoding = true
        loop@ while (continueDecoding) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> continueDecoding = false
                0 -> id = input.decodeIntElement(descriptor, 0)
                1 -> title = input.decodeStringElement(descriptor, 1)
                // The current value is passed as the previous one; for a plain string the decoded
                // value simply replaces it, and an explicit null stays null.
                2 -> body = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, body)
                3 -> mediaUrl = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, mediaUrl)
                4 -> createdAt = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, createdAt)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return GroupHubHighlight(id, title, body, mediaUrl, createdAt)
    }
    override fun serialize(encoder: Encoder, value: GroupHubHighlight) {
        val output = encoder.beginStructure(descriptor)
        // Example: with default encoding off, id 0 is left out of the output and decodes back to 0
        // from the start value, so the round trip holds.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != 0) {
            output.encodeIntElement(descriptor, 0, value.id)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.title != "") {
            output.encodeStringElement(descriptor, 1, value.title)
        }
        // A null body is omitted unless defaults are encoded; when encoded it is written as an
        // explicit null.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.body != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.body)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.mediaUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.mediaUrl)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.createdAt != null) {
            output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.createdAt)
        }
        output.endStructure(descriptor)
    }
}
