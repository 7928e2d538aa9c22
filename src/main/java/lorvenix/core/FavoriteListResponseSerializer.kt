/*
 * Converts FavoriteListResponse to and from seven optional keys, mapping snake_case names such as
 * has_more and next_cursor onto its properties by position. The items list is handled by a
 * serializer taken from slot 1 of the model's childSerializers. childSerializers, deserialize and
 * serialize all use that slot, so it must stay non-null. Decoding starts each value at its default
 * and replaces those whose keys appear. Encoding skips values equal to their defaults unless the
 * format asks for them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object FavoriteListResponseSerializer : GeneratedSerializer<FavoriteListResponse> {
    /**
     * The count of 7 must equal the number of addElement calls. Their order sets the index that
     * each when-branch uses.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.FavoriteListResponse", FavoriteListResponseSerializer, 7).also {
            it.addElement("ok", isOptional = true)
            it.addElement("items", isOptional = true)
            it.addElement("category", isOptional = true)
            it.addElement("query", isOptional = true)
            it.addElement("message", isOptional = true)
            it.addElement("has_more", isOptional = true)
            it.addElement("next_cursor", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The !! throws NullPointerException if slot 1 of the model's array holds null.
        val itemsSerializer = FavoriteListResponse.childSerializers[1]!!.value
        return arrayOf(
            BooleanSerializer,
            itemsSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer,
            StringSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): FavoriteListResponse =
        decoder.decodeStructure(descriptor) {
            var bitMask0 = 0
            var ok = false
            var items: List<FavoriteItem>? = null
            var category: String? = null
            var query: String? = null
            var message: String? = null
            var hasMore = false
            var nextCursor: String? = null
            @Suppress("UNCHECKED_CAST")
            val itemsSerializer = FavoriteListResponse.childSerializers[1]!!.value as KSerializer<List<FavoriteItem>>
            var index = 1
            while (index != 0) {
                when (val elementIndex = decodeElementIndex(descriptor)) {
                    0 -> { ok = decodeBooleanElement(descriptor, 0); bitMask0 = bitMask0 or 0x1 }
                    // items goes through decodeSerializableElement, not the nullable variant,
                    // because the list handed to the model is non-null.
                    1 -> { items = decodeSerializableElement(descriptor, 1, itemsSerializer, items); bitMask0 = bitMask0 or 0x2 }
                    2 -> { category = decodeNullableSerializableElement(descriptor, 2, StringSerializer, category); bitMask0 = bitMask0 or 0x4 }
                    3 -> { query = decodeNullableSerializableElement(descriptor, 3, StringSerializer, query); bitMask0 = bitMask0 or 0x8 }
                    4 -> { message = decodeNullableSerializableElement(descriptor, 4, StringSerializer, message); bitMask0 = bitMask0 or 0x10 }
                    // has_more decodes as a plain Boolean, so it stays false when the key is
                    // missing.
                    5 -> { hasMore = decodeBooleanElement(descriptor, 5); bitMask0 = bitMask0 or 0x20 }
                    6 -> { nextCursor = decodeNullableSerializableElement(descriptor, 6, StringSerializer, nextCursor); bitMask0 = bitMask0 or 0x40 }
                    -1 -> index = 0
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
            // A missing items key leaves the local null, and it becomes an empty list here. That
            // matches the value the encoder omits.
            FavoriteListResponse(ok, items ?: emptyList(), category, query, message, hasMore, nextCursor)
        }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: FavoriteListResponse) {
        encoder.encodeStructure(descriptor) {
            // Example: when defaults are not encoded, ok = true with empty items and hasMore =
            // false writes only the ok key.
            if (shouldEncodeElementDefault(descriptor, 0) || value.ok) {
                encodeBooleanElement(descriptor, 0, value.ok)
            }
            // Equality with emptyList() compares contents, so any empty list counts as the default
            // and is omitted. A list with one or more items is always written.
            if (shouldEncodeElementDefault(descriptor, 1) || value.items != emptyList<FavoriteItem>()) {
                encodeSerializableElement(descriptor, 1, FavoriteListResponse.childSerializers[1]!!.value as KSerializer<List<FavoriteItem>>, value.items)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.category != null) {
                encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.category)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.query != null) {
                encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.query)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.message != null) {
                encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.message)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.hasMore) {
                encodeBooleanElement(descriptor, 5, value.hasMore)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.nextCursor != null) {
                encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.nextCursor)
            }
        }
    }
}
