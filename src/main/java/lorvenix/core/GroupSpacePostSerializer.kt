/*
 * Converts a GroupSpacePost to and from a fourteen-element structure in which every element is
 * optional. deserialize starts each field at a default, including the non-empty strings "post",
 * "approved" and "public", overwrites those whose keys the decoder reports, and builds the post
 * once the structure ends. serialize omits any field equal to that same default unless the format
 * asks for defaults. Each literal in deserialize's initializers must therefore match the one in
 * serialize's comparison, or an omitted field would decode to a different value. The media_json
 * element carries arbitrary JSON as a JsonElement.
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
object GroupSpacePostSerializer : GeneratedSerializer<GroupSpacePost> {
    /**
     * The fourteen addElement calls fix indices 0 to 13, which the when branches, the serialize
     * calls and the constructor argument order all depend on.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupSpacePost", this, 14).apply {
        addElement("id", isOptional = true)
        addElement("group_id", isOptional = true)
        addElement("author_user_id", isOptional = true)
        addElement("post_type", isOptional = true)
        addElement("content", isOptional = true)
        addElement("media_json", isOptional = true)
        addElement("moderation_status", isOptional = true)
        addElement("visible_scope", isOptional = true)
        addElement("is_pinned", isOptional = true)
        addElement("username", isOptional = true)
        addElement("nickname", isOptional = true)
        addElement("avatar_url", isOptional = true)
        addElement("created_at", isOptional = true)
        addElement("updated_at", isOptional = true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        // Element 5 (media_json) uses kotlinx.serialization.json.JsonElementSerializer here, in deserialize and in serialize; all three
        // places must name the same serializer.
        return arrayOf(Int.serializer(), Int.serializer(), Int.serializer(), String.serializer(), String.serializer(), kotlinx.serialization.json.JsonElementSerializer.nullable, String.serializer(), String.serializer(), Int.serializer(), String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)
    }
    /**
     * deserialize loops until decodeElementIndex returns -1, assigning each reported index to its
     * local variable and throwing UnknownFieldException for any index above 13.
     */
    override fun deserialize(decoder: Decoder): GroupSpacePost {
        val descriptor = descriptor
        val structure = decoder.beginStructure(descriptor)
        var id = 0
        var groupId = 0
        var authorUserId = 0
        // post_type, moderation_status and visible_scope default to "post", "approved" and
        // "public", so input lacking them is read as an approved public post.
        var postType: String = "post"
        var content: String = ""
        // media_json stays as an untyped JsonElement; JsonElementSerializer works only with the
        // Json format, so this serializer cannot be used with another format.
        var mediaJson: kotlinx.serialization.json.JsonElement? = null
        var moderationStatus: String = "approved"
        var visibleScope: String = "public"
        // isPinned is read and written as an Int with default 0; serialize writes it for any other
        // value.
        var isPinned = 0
        var username: String? = null
        var nickname: String? = null
        var avatarUrl: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        while (true) {
            val index = structure.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break
                0 -> id = structure.decodeIntElement(descriptor, 0)
                1 -> groupId = structure.decodeIntElement(descriptor, 1)
                2 -> authorUserId = structure.decodeIntElement(descriptor, 2)
                // post_type, content, moderation_status and visible_scope use decodeStringElement,
                // so unlike username or avatar_url they are read as non-null strings.
                3 -> postType = structure.decodeStringElement(descriptor, 3)
                4 -> content = structure.decodeStringElement(descriptor, 4)
                // An explicit null for media_json decodes to null, the same as an absent key.
                5 -> mediaJson = structure.decodeNullableSerializableElement(descriptor, 5, kotlinx.serialization.json.JsonElementSerializer, mediaJson)
                6 -> moderationStatus = structure.decodeStringElement(descriptor, 6)
                7 -> visibleScope = structure.decodeStringElement(descriptor, 7)
                8 -> isPinned = structure.decodeIntElement(descriptor, 8)
                9 -> username = structure.decodeNullableSerializableElement(descriptor, 9, String.serializer(), username)
                10 -> nickname = structure.decodeNullableSerializableElement(descriptor, 10, String.serializer(), nickname)
                11 -> avatarUrl = structure.decodeNullableSerializableElement(descriptor, 11, String.serializer(), avatarUrl)
                12 -> createdAt = structure.decodeNullableSerializableElement(descriptor, 12, String.serializer(), createdAt)
                13 -> updatedAt = structure.decodeNullableSerializableElement(descriptor, 13, String.serializer(), updatedAt)
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the post is built; no element is required, so there is no
        // missing-field check.
        structure.endStructure(descriptor)
        return GroupSpacePost(id, groupId, authorUserId, postType, content, mediaJson, moderationStatus, visibleScope, isPinned, username, nickname, avatarUrl, createdAt, updatedAt)
    }
    /**
     * serialize checks each field against its default in index order, so output keys follow the
     * descriptor order.
     */
    override fun serialize(encoder: Encoder, value: GroupSpacePost) {
        val descriptor_ = descriptor
        val structure = encoder.beginStructure(descriptor)
        // id, groupId and authorUserId are each left out when 0 unless defaults are requested.
        if (structure.shouldEncodeElementDefault(descriptor_, 0) || value.id != 0) {
            structure.encodeIntElement(descriptor, 0, value.id)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 1) || value.groupId != 0) {
            structure.encodeIntElement(descriptor, 1, value.groupId)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 2) || value.authorUserId != 0) {
            structure.encodeIntElement(descriptor, 2, value.authorUserId)
        }
        // postType is written only when it is not "post"; for example, postType "notice" writes
        // the key, while "post" is omitted and decoded back as "post".
        if (structure.shouldEncodeElementDefault(descriptor_, 3) || value.postType != "post") {
            structure.encodeStringElement(descriptor, 3, value.postType)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 4) || value.content != "") {
            structure.encodeStringElement(descriptor, 4, value.content)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 5) || value.mediaJson != null) {
            // mediaJson is written back as the JSON value it holds, whether object, array or
            // primitive.
            structure.encodeNullableSerializableElement(descriptor, 5, kotlinx.serialization.json.JsonElementSerializer, value.mediaJson)
        }
        // A post with moderationStatus "pending" and visibleScope "public" writes
        // "moderation_status" but not "visible_scope".
        if (structure.shouldEncodeElementDefault(descriptor_, 6) || value.moderationStatus != "approved") {
            structure.encodeStringElement(descriptor, 6, value.moderationStatus)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 7) || value.visibleScope != "public") {
            structure.encodeStringElement(descriptor, 7, value.visibleScope)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 8) || value.isPinned != 0) {
            structure.encodeIntElement(descriptor, 8, value.isPinned)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 9) || value.username != null) {
            structure.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.username)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 10) || value.nickname != null) {
            structure.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.nickname)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 11) || value.avatarUrl != null) {
            structure.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.avatarUrl)
        }
        // Timestamps are passed through as the strings held, and null leaves the key out.
        if (structure.shouldEncodeElementDefault(descriptor_, 12) || value.createdAt != null) {
            structure.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.createdAt)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 13) || value.updatedAt != null) {
            structure.encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.updatedAt)
        }
        structure.endStructure(descriptor)
    }
}
