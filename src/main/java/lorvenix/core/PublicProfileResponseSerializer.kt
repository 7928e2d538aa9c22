/*
 * Encodes and decodes PublicProfileResponse against a twelve-element descriptor, which
 * childSerializers, deserialize and serialize share through fixed indices 0 to 11. page and
 * page_size are plain Ints starting at 1 and 30, has_more is a plain Boolean and next_page is a
 * nullable Int. user, stats and relationship go through their own nullable serializers. The
 * moments, videos and group_space_posts lists keep each entry as an undecoded JsonObject. Encoding
 * leaves out each element still equal to the starting value used in decoding, unless the encoder
 * requests defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package lorvenix.core

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonObject

object PublicProfileResponseSerializer : kotlinx.serialization.internal.GeneratedSerializer<PublicProfileResponse> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.PublicProfileResponse", PublicProfileResponseSerializer, 12).apply {
            // Passing true makes every element optional. An empty object therefore decodes to page
            // 1, pageSize 30, hasMore false, null user, stats and relationship, and three empty
            // lists.
            addElement("ok", true)
            addElement("page", true)
            addElement("page_size", true)
            addElement("has_more", true)
            addElement("next_page", true)
            addElement("user", true)
            addElement("stats", true)
            addElement("relationship", true)
            addElement("moments", true)
            addElement("videos", true)
            addElement("group_space_posts", true)
            addElement("message", true)
        }

    /**
     * The Booleans sit at 0 and 3, plain Ints at 1 and 2, a nullable Int at 4 and nullable profile
     * serializers at 5 to 7. JsonObject lists sit at 8 to 10 and a nullable String at 11. An
     * element moved in the descriptor must move here too.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        // The three list serializers are identical; each list element gets its own instance.
        val typeSerial1 = kotlinx.serialization.builtins.ListSerializer(JsonObject.serializer())
        val typeSerial2 = kotlinx.serialization.builtins.ListSerializer(JsonObject.serializer())
        val typeSerial3 = kotlinx.serialization.builtins.ListSerializer(JsonObject.serializer())
        return arrayOf(
            Boolean.serializer(),
            Int.serializer(),
            Int.serializer(),
            Boolean.serializer(),
            Int.serializer().nullable,
            PublicProfileUserSerializer.nullable,
            PublicProfileStatsSerializer.nullable,
            PublicProfileRelationshipSerializer.nullable,
            typeSerial1,
            typeSerial2,
            typeSerial3,
            String.serializer().nullable
        )
    }

    /**
     * Reads keys in any order until DECODE_DONE and throws UnknownFieldException for an index
     * outside 0..11.
     */
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): PublicProfileResponse {
        val d = decoder.beginStructure(descriptor)
        var seen = 0
        var ok = false
        // page and pageSize start at the same values serialize treats as defaults, 1 and 30, so an
        // omitted key decodes to exactly the value that was left out.
        var page = 1
        // Both sides must change together. If this became 20 while serialize still skipped 30, a
        // pageSize of 30 would be omitted on encoding and decode back as 20.
        var pageSize = 30
        var hasMore = false
        // Unlike page, this is nullable, so a missing next_page gives null rather than a number.
        var nextPage: Int? = null
        var user: PublicProfileUser? = null
        var stats: PublicProfileStats? = null
        var relationship: PublicProfileRelationship? = null
        val typeSerial1 = kotlinx.serialization.builtins.ListSerializer(JsonObject.serializer())
        var moments: List<JsonObject>? = null
        val typeSerial2 = kotlinx.serialization.builtins.ListSerializer(JsonObject.serializer())
        var videos: List<JsonObject>? = null
        val typeSerial3 = kotlinx.serialization.builtins.ListSerializer(JsonObject.serializer())
        var groupSpacePosts: List<JsonObject>? = null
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
                    // decodeIntElement reads a non-null Int, unlike next_page at index 4, which
                    // goes through the nullable Int serializer.
                    page = d.decodeIntElement(descriptor, 1)
                    seen = seen or (1 shl 1)
                }
                2 -> {
                    pageSize = d.decodeIntElement(descriptor, 2)
                    seen = seen or (1 shl 2)
                }
                3 -> {
                    hasMore = d.decodeBooleanElement(descriptor, 3)
                    seen = seen or (1 shl 3)
                }
                4 -> {
                    nextPage = d.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), nextPage)
                    seen = seen or (1 shl 4)
                }
                5 -> {
                    user = d.decodeNullableSerializableElement(descriptor, 5, PublicProfileUserSerializer, user)
                    seen = seen or (1 shl 5)
                }
                6 -> {
                    stats = d.decodeNullableSerializableElement(descriptor, 6, PublicProfileStatsSerializer, stats)
                    seen = seen or (1 shl 6)
                }
                7 -> {
                    relationship = d.decodeNullableSerializableElement(descriptor, 7, PublicProfileRelationshipSerializer, relationship)
                    seen = seen or (1 shl 7)
                }
                8 -> {
                    // Each JsonObject entry is kept as raw JSON, and the list itself uses the
                    // non-nullable decode call.
                    moments = d.decodeSerializableElement(descriptor, 8, typeSerial1, moments)
                    seen = seen or (1 shl 8)
                }
                9 -> {
                    videos = d.decodeSerializableElement(descriptor, 9, typeSerial2, videos)
                    seen = seen or (1 shl 9)
                }
                10 -> {
                    groupSpacePosts = d.decodeSerializableElement(descriptor, 10, typeSerial3, groupSpacePosts)
                    seen = seen or (1 shl 10)
                }
                11 -> {
                    message = d.decodeNullableSerializableElement(descriptor, 11, String.serializer(), message)
                    seen = seen or (1 shl 11)
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        d.endStructure(descriptor)

        // Arguments follow descriptor order, so a new element must be added at the same position
        // here; a list not read keeps the model's empty default.
        return PublicProfileResponse(ok, page, pageSize, hasMore, nextPage, user, stats, relationship, moments ?: emptyList(), videos ?: emptyList(), groupSpacePosts ?: emptyList(), message)
    }

    /**
     * Writes an element when the encoder asks for defaults or when it differs from its starting
     * value in deserialize. ok and hasMore are written only when true, page when not 1, pageSize
     * when not 30, nullable fields when non-null and lists when non-empty. With defaults off, ok
     * true, page 2, pageSize 30, hasMore true and empty lists writes ok, page and has_more only.
     */
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: PublicProfileResponse) {
        val e = encoder.beginStructure(descriptor)
        val typeSerial1 = kotlinx.serialization.builtins.ListSerializer(JsonObject.serializer())
        val typeSerial2 = kotlinx.serialization.builtins.ListSerializer(JsonObject.serializer())
        val typeSerial3 = kotlinx.serialization.builtins.ListSerializer(JsonObject.serializer())
        if (e.shouldEncodeElementDefault(descriptor, 0) || value.ok) {
            e.encodeBooleanElement(descriptor, 0, value.ok)
        }
        if (e.shouldEncodeElementDefault(descriptor, 1) || value.page != 1) {
            e.encodeIntElement(descriptor, 1, value.page)
        }
        if (e.shouldEncodeElementDefault(descriptor, 2) || value.pageSize != 30) {
            e.encodeIntElement(descriptor, 2, value.pageSize)
        }
        if (e.shouldEncodeElementDefault(descriptor, 3) || value.hasMore) {
            e.encodeBooleanElement(descriptor, 3, value.hasMore)
        }
        if (e.shouldEncodeElementDefault(descriptor, 4) || value.nextPage != null) {
            e.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.nextPage)
        }
        if (e.shouldEncodeElementDefault(descriptor, 5) || value.user != null) {
            e.encodeNullableSerializableElement(descriptor, 5, PublicProfileUserSerializer, value.user)
        }
        if (e.shouldEncodeElementDefault(descriptor, 6) || value.stats != null) {
            e.encodeNullableSerializableElement(descriptor, 6, PublicProfileStatsSerializer, value.stats)
        }
        if (e.shouldEncodeElementDefault(descriptor, 7) || value.relationship != null) {
            e.encodeNullableSerializableElement(descriptor, 7, PublicProfileRelationshipSerializer, value.relationship)
        }
        // The check compares list contents, so any empty list is treated as the default and
        // skipped.
        if (e.shouldEncodeElementDefault(descriptor, 8) || value.moments != emptyList<Any?>()) {
            e.encodeSerializableElement(descriptor, 8, typeSerial1, value.moments)
        }
        if (e.shouldEncodeElementDefault(descriptor, 9) || value.videos != emptyList<Any?>()) {
            e.encodeSerializableElement(descriptor, 9, typeSerial2, value.videos)
        }
        if (e.shouldEncodeElementDefault(descriptor, 10) || value.groupSpacePosts != emptyList<Any?>()) {
            e.encodeSerializableElement(descriptor, 10, typeSerial3, value.groupSpacePosts)
        }
        if (e.shouldEncodeElementDefault(descriptor, 11) || value.message != null) {
            e.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.message)
        }
        e.endStructure(descriptor)
    }
}
