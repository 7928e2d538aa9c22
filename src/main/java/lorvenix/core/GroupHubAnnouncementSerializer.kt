/*
 * Converts GroupHubAnnouncement values to and from a structured format with four optional
 * elements: version_no, title, body and published_at. Decoding fills absent elements with
 * defaults: 0, a fixed default title, an empty body and null. Encoding drops any element still
 * equal to that same default unless the format asks for defaults, so both methods must use
 * matching default values.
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
object GroupHubAnnouncementSerializer : GeneratedSerializer<GroupHubAnnouncement> {
    override val descriptor: SerialDescriptor

    init {
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupHubAnnouncement", this, 4)
        pluginGeneratedSerialDescriptor.addElement("version_no", true)
        pluginGeneratedSerialDescriptor.addElement("title", true)
        pluginGeneratedSerialDescriptor.addElement("body", true)
        pluginGeneratedSerialDescriptor.addElement("published_at", true)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Index order must match the descriptor: Int, then non-null String for title and body,
        // then nullable String for published_at.
        return arrayOf(Int.serializer(), String.serializer(), String.serializer(), String.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): GroupHubAnnouncement {
        var decoding = true
        val serialDescriptor = descriptor
        val beginStructure = decoder.beginStructure(serialDescriptor)
        var versionNo = 0
        // bits of the elements read from the input
        var mask = 0
        // title and body are nullable here only to mark an element as not read; both are replaced
        // by their defaults before construction.
        var title: String? = null
        var body: String? = null
        var publishedAt: String? = null
        while (decoding) {
            val decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor)
            when (decodeElementIndex) {
                0 -> {
                    versionNo = beginStructure.decodeIntElement(serialDescriptor, 0)
                    mask = mask or 1
                }

                1 -> {
                    title = beginStructure.decodeStringElement(serialDescriptor, 1)
                    mask = mask or 2
                }

                2 -> {
                    body = beginStructure.decodeStringElement(serialDescriptor, 2)
                    mask = mask or 4
                }

                3 -> {
                    publishedAt = beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, String.serializer(), publishedAt)
                    mask = mask or 8
                }

                -1 -> {
                    decoding = false
                }

                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        beginStructure.endStructure(serialDescriptor)
        // An absent title becomes the fixed default title, and an absent body becomes an empty
        // string; input {"version_no":3} yields version 3, the default title, an empty body and
        // null publishedAt.
        return GroupHubAnnouncement(versionNo, title ?: "群公告", body ?: "", publishedAt)
    }

    /**
     * Writes the four elements in index order within one structure, each only if it differs from
     * the default used in deserialize or the format encodes defaults.
     */
    override fun serialize(encoder: Encoder, value: GroupHubAnnouncement) {
        val body = value.body
        val title = value.title
        val publishedAt = value.publishedAt
        val versionNo = value.versionNo
        val serialDescriptor = descriptor
        val beginStructure = encoder.beginStructure(serialDescriptor)
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || versionNo != 0) {
            beginStructure.encodeIntElement(serialDescriptor, 0, versionNo)
        }
        // Compared with the same default title that deserialize applies, so a title equal to it is
        // omitted and is read back unchanged.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || title != "群公告") {
            beginStructure.encodeStringElement(serialDescriptor, 1, title)
        }
        // An empty body is omitted; decoding restores it as an empty string, so the round trip
        // keeps the value.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || body != "") {
            beginStructure.encodeStringElement(serialDescriptor, 2, body)
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || publishedAt != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 3, String.serializer(), publishedAt)
        }
        beginStructure.endStructure(serialDescriptor)
    }
}
