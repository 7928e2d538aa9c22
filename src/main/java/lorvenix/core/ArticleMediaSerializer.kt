/*
 * Converts ArticleMedia to and from any kotlinx.serialization format under seven snake_case
 * element names such as id, article_id and media_type. The descriptor fixes each element's index,
 * childSerializers gives the value serializer for each index, and deserialize and serialize both
 * walk the elements by those same indices. Every element is optional: deserialize fills an absent
 * one with a fallback, and serialize skips a value equal to that fallback unless the format asks
 * for defaults, so an omitted element reads back unchanged.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ArticleMediaSerializer : GeneratedSerializer<ArticleMedia> {

    override val descriptor: SerialDescriptor = run {
        // The count 7 must match the seven addElement calls and the seven childSerializers
        // entries; `this` hands the serializer itself to the descriptor.
        val pluginDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.ArticleMedia", this, 7)
        // The true flag marks the element optional, so input may leave it out without a
        // missing-field error.
        pluginDescriptor.addElement("id", true)
        pluginDescriptor.addElement("article_id", true)
        pluginDescriptor.addElement("file_id", true)
        pluginDescriptor.addElement("media_type", true)
        pluginDescriptor.addElement("file_url", true)
        pluginDescriptor.addElement("thumbnail_url", true)
        pluginDescriptor.addElement("sort_order", true)
        pluginDescriptor
    }

    /**
     * Entry i serves element i; only article_id, file_id and thumbnail_url are nullable, matching
     * the nullable decode and encode calls below.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        Int.serializer().nullable,
        Int.serializer().nullable,
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        Int.serializer()
    )

    override fun deserialize(decoder: Decoder): ArticleMedia {
        val descriptor = descriptor
        // Elements are read in whatever order the input gives them, and this structure must be
        // closed by endStructure after the loop.
        val cI = decoder.beginStructure(descriptor)
        // Bit i is set when element i was present in the input
        var bits = 0
        var id = 0
        var articleId: Int? = null
        var fileId: Int? = null
        var mediaType: String? = null
        var fileUrl: String? = null
        var thumbnailUrl: String? = null
        var sortOrder = 0
        var isRunning = true
        while (isRunning) {
            // Indexes come from the descriptor, so anything outside 0 to 6 throws
            // UnknownFieldException.
            when (val index = cI.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> isRunning = false
                0 -> { id = cI.decodeIntElement(descriptor, 0); bits = bits or 1 }
                1 -> { articleId = cI.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), articleId); bits = bits or 2 }
                2 -> { fileId = cI.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), fileId); bits = bits or 4 }
                3 -> { mediaType = cI.decodeStringElement(descriptor, 3); bits = bits or 8 }
                4 -> { fileUrl = cI.decodeStringElement(descriptor, 4); bits = bits or 16 }
                5 -> { thumbnailUrl = cI.decodeNullableSerializableElement(descriptor, 5, String.serializer(), thumbnailUrl); bits = bits or 32 }
                6 -> { sortOrder = cI.decodeIntElement(descriptor, 6); bits = bits or 64 }
                else -> throw UnknownFieldException(index)
            }
        }
        cI.endStructure(descriptor)
        // Absent elements fall back here: input holding only id 3 and file_url "a" yields
        // articleId and fileId null, mediaType "file", thumbnailUrl null and sortOrder 0.
        return ArticleMedia(id, articleId, fileId, mediaType ?: "file", fileUrl ?: "", thumbnailUrl, sortOrder)
    }

    override fun serialize(encoder: Encoder, value: ArticleMedia) {
        val descriptor = descriptor
        val cO = encoder.beginStructure(descriptor)
        // An element is written only when the format wants defaults or the value differs from the
        // fallback deserialize uses; for id 5, media_type "image" and the rest at their fallbacks,
        // a format that skips defaults writes just id and media_type.
        if (cO.shouldEncodeElementDefault(descriptor, 0) || value.id != 0) cO.encodeIntElement(descriptor, 0, value.id)
        if (cO.shouldEncodeElementDefault(descriptor, 1) || value.articleId != null) cO.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.articleId)
        if (cO.shouldEncodeElementDefault(descriptor, 2) || value.fileId != null) cO.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.fileId)
        if (cO.shouldEncodeElementDefault(descriptor, 3) || value.mediaType != "file") cO.encodeStringElement(descriptor, 3, value.mediaType)
        if (cO.shouldEncodeElementDefault(descriptor, 4) || value.fileUrl != "") cO.encodeStringElement(descriptor, 4, value.fileUrl)
        if (cO.shouldEncodeElementDefault(descriptor, 5) || value.thumbnailUrl != null) cO.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.thumbnailUrl)
        if (cO.shouldEncodeElementDefault(descriptor, 6) || value.sortOrder != 0) cO.encodeIntElement(descriptor, 6, value.sortOrder)
        cO.endStructure(descriptor)
    }
}
