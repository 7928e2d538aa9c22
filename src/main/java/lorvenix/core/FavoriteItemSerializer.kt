/*
 * Converts FavoriteItem to and from a structured format by hand, using one descriptor of nine
 * optional elements. deserialize reads elements by index into locals seeded with defaults and
 * builds the item once the decoder reports the end. serialize compares each value with that same
 * default to decide whether to write it. The descriptor, childSerializers and both index switches
 * share the same 0–8 numbering, so a field added or reordered in one place must be changed in all
 * four.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object FavoriteItemSerializer : GeneratedSerializer<FavoriteItem> {
    /**
     * These serial names are the keys a format such as JSON reads and writes; every element is
     * optional, so an empty object decodes.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnenia.lorvenix.core.FavoriteItem") {
        element<String>("favorite_id", isOptional = true)
        element<String>("source_type", isOptional = true)
        element<Int>("source_id", isOptional = true)
        element<String>("title", isOptional = true)
        element<String?>("summary", isOptional = true)
        element<String?>("thumbnail_url", isOptional = true)
        element<String?>("media_url", isOptional = true)
        element<String?>("created_at", isOptional = true)
        element<String?>("metadata_json", isOptional = true)
    }

    /**
     * Returns one serializer per element in descriptor order; the last five are nullable to match
     * the String? elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        Int.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): FavoriteItem = decoder.decodeStructure(descriptor) {
        // Each local starts at the value used when its key is absent, and serialize compares
        // against these same values, so a default changed here must also change in serialize.
        var favoriteId = ""
        var sourceType = ""
        var sourceId = 0
        // For example, input without "title" yields this placeholder title, and an item holding it
        // writes no "title" key, so the round trip keeps it.
        var title = "收藏内容"
        var summary: String? = null
        var thumbnailUrl: String? = null
        var mediaUrl: String? = null
        var createdAt: String? = null
        var metadataJson: String? = null

        while (true) {
            // Each key that appears reassigns its local, so a repeated key keeps its last value;
            // an index outside 0–8 throws UnknownFieldException.
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    // The item is returned from inside the loop as soon as the decoder reports no
                    // more elements.
                    return@decodeStructure FavoriteItem(
                        favoriteId = favoriteId,
                        sourceType = sourceType,
                        sourceId = sourceId,
                        title = title,
                        summary = summary,
                        thumbnailUrl = thumbnailUrl,
                        mediaUrl = mediaUrl,
                        createdAt = createdAt,
                        metadataJson = metadataJson,
                    )
                }

                0 -> favoriteId = decodeStringElement(descriptor, index)
                1 -> sourceType = decodeStringElement(descriptor, index)
                2 -> sourceId = decodeIntElement(descriptor, index)
                3 -> title = decodeStringElement(descriptor, index)
                // Nullable elements accept an explicit null as well as a string.
                4 -> summary = decodeNullableSerializableElement(descriptor, index, String.serializer())
                5 -> thumbnailUrl = decodeNullableSerializableElement(descriptor, index, String.serializer())
                6 -> mediaUrl = decodeNullableSerializableElement(descriptor, index, String.serializer())
                7 -> createdAt = decodeNullableSerializableElement(descriptor, index, String.serializer())
                8 -> metadataJson = decodeNullableSerializableElement(descriptor, index, String.serializer())
                else -> throw UnknownFieldException(index)
            }
        }
        // The loop leaves only through the return above or an exception, so this line never runs.
        @Suppress("UNREACHABLE_CODE")
        error("unreachable")
    }

    override fun serialize(encoder: Encoder, value: FavoriteItem) {
        encoder.encodeStructure(descriptor) {
            // Elements holding their default value are written only when the format asks for defaults.
            if (shouldEncodeElementDefault(descriptor, 0) || value.favoriteId != "") {
                // Example: with defaults off, an item with favoriteId "a1" and everything else at
                // its default writes only favorite_id.
                encodeStringElement(descriptor, 0, value.favoriteId)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.sourceType != "") {
                encodeStringElement(descriptor, 1, value.sourceType)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.sourceId != 0) {
                encodeIntElement(descriptor, 2, value.sourceId)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.title != "收藏内容") {
                encodeStringElement(descriptor, 3, value.title)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.summary != null) {
                // When defaults are requested, a null summary is written as an explicit null.
                encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.summary)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.thumbnailUrl != null) {
                encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.thumbnailUrl)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.mediaUrl != null) {
                encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.mediaUrl)
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.createdAt != null) {
                encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.createdAt)
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.metadataJson != null) {
                encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.metadataJson)
            }
        }
    }
}
