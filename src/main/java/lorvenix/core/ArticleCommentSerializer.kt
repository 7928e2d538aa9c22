/*
 * Converts ArticleComment to and from any kotlinx.serialization format under snake_case keys, in
 * the shape GeneratedSerializer expects. The descriptor fixes nine element indices.
 * childSerializers, deserialize and serialize all address fields by those same indices, so a field
 * that is added or moved must change in all four places together. Decoding accepts keys in any
 * order, records each key read in a bitmask and fails only when id is absent. Encoding always
 * writes id and drops any other field that still holds its default, unless the encoder asks for
 * defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ArticleCommentSerializer : GeneratedSerializer<ArticleComment> {
    /**
     * Nine elements in index order 0 to 8. The second addElement argument marks an element
     * optional, so id is the only key the input must carry.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.ArticleComment", this, 9).apply {
            addElement("id", false)
            addElement("article_id", true)
            addElement("user_id", true)
            addElement("content", true)
            addElement("parent_id", true)
            addElement("nickname", true)
            addElement("username", true)
            addElement("avatar_url", true)
            addElement("created_at", true)
        }
    /**
     * Element serializers by index: ints for the three ids, a non-null string for content, and
     * nullable wrappers for indices 4 to 8, matching the nullable properties.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        IntSerializer,
        IntSerializer,
        StringSerializer,
        IntSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable
    )
    override fun deserialize(decoder: Decoder): ArticleComment {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Start values equal the property defaults, so absent keys leave them in place. content
        // starts null only so the return can tell it was never read and put in the empty string.
        var id = 0
        var articleId = 0
        var userId = 0
        var content: String? = null
        var parentId: Int? = null
        var nickname: String? = null
        var username: String? = null
        var avatarUrl: String? = null
        var createdAt: String? = null
        // Bit n is set when element n is read; for input holding only id and content the mask ends
        // as 0x1 or 0x8, that is 0x9.
        var seen1 = 0
        var shouldDecode = true
        while (shouldDecode) {
            // decodeElementIndex returns -1 once the structure is exhausted, which ends the loop;
            // any index outside 0 to 8 throws UnknownFieldException.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> shouldDecode = false
                0 -> {
                    id = compositeDecoder.decodeIntElement(descriptor, 0)
                    seen1 = seen1 or 0x00000001
                }
                1 -> {
                    articleId = compositeDecoder.decodeIntElement(descriptor, 1)
                    seen1 = seen1 or 0x00000002
                }
                2 -> {
                    userId = compositeDecoder.decodeIntElement(descriptor, 2)
                    seen1 = seen1 or 0x00000004
                }
                3 -> {
                    content = compositeDecoder.decodeStringElement(descriptor, 3)
                    seen1 = seen1 or 0x00000008
                }
                4 -> {
                    // Nullable elements go through decodeNullableSerializableElement, so an
                    // explicit null in the input is accepted and stored as null.
                    parentId = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, IntSerializer, parentId)
                    seen1 = seen1 or 0x00000010
                }
                5 -> {
                    nickname = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, StringSerializer, nickname)
                    seen1 = seen1 or 0x00000020
                }
                6 -> {
                    username = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, StringSerializer, username)
                    seen1 = seen1 or 0x00000040
                }
                7 -> {
                    avatarUrl = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, StringSerializer, avatarUrl)
                    seen1 = seen1 or 0x00000080
                }
                8 -> {
                    createdAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, StringSerializer, createdAt)
                    seen1 = seen1 or 0x00000100
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs before the missing-field check and before construction, closing the
        // structure the decoder opened.
        compositeDecoder.endStructure(descriptor)
        // The mask of decoded fields tells whether the required id was read; missing ones keep defaults.
        if (seen1 and 1 != 1) kotlinx.serialization.internal.throwMissingFieldException(seen1, 1, descriptor)
        // Example: input {"id":5} leaves the mask at 1, passes the check and yields
        // ArticleComment(5, 0, 0, "", null, null, null, null, null).
        return ArticleComment(
            id,
            articleId,
            userId,
            content ?: "",
            parentId,
            nickname,
            username,
            avatarUrl,
            createdAt
        )
    }
    /**
     * Skipping a field equal to its default loses nothing on a round trip, because deserialize
     * starts every absent field at that same default.
     */
    override fun serialize(encoder: Encoder, value: ArticleComment) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeIntElement(descriptor, 0, value.id)
        // Each optional element is written when the encoder reports that defaults must be encoded,
        // or when the value differs from its default: 0 for ints, the empty string for content,
        // null for the nullable fields.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.articleId != 0) {
            compositeEncoder.encodeIntElement(descriptor, 1, value.articleId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.userId != 0) {
            compositeEncoder.encodeIntElement(descriptor, 2, value.userId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.content != "") {
            compositeEncoder.encodeStringElement(descriptor, 3, value.content)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.parentId != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 4, IntSerializer, value.parentId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.nickname != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.nickname)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.username != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.username)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.avatarUrl != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.avatarUrl)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || value.createdAt != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.createdAt)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
