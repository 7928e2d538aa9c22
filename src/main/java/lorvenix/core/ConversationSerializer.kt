/*
 * Converts a Conversation to and from a sixteen-element structure whose serial names are the
 * snake_case keys listed in the descriptor. deserialize fills local variables from elements in any
 * order and tracks in the bit mask seen whether "id" arrived. It then ends the structure and
 * rejects input without "id" before calling the constructor. serialize always writes "id" and
 * writes each other field only when it differs from its default or the format asks for defaults.
 * Indices 0 to 15 in the descriptor, childSerializers, both when branches and the constructor call
 * must line up.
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ConversationSerializer : GeneratedSerializer<Conversation> {
    /**
     * Only "id" is marked non-optional; the other fifteen may be absent, and their starting values
     * in deserialize stand in for them.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.Conversation", this, 16).apply {
        addElement("id", isOptional = false)
        addElement("title", isOptional = true)
        addElement("conversation_title", isOptional = true)
        addElement("conversation_type", isOptional = true)
        addElement("peer_user_id", isOptional = true)
        addElement("peer_nickname", isOptional = true)
        addElement("avatar_url", isOptional = true)
        addElement("peer_avatar_url", isOptional = true)
        addElement("unread_count", isOptional = true)
        addElement("last_message", isOptional = true)
        addElement("last_message_content", isOptional = true)
        addElement("updated_at", isOptional = true)
        addElement("temp_id", isOptional = true)
        addElement("temp_status", isOptional = true)
        addElement("temp_expires_at", isOptional = true)
        addElement("temp_max_message_count", isOptional = true)
    }
    /**
     * Entries 1 (title) and 8 (unread_count) are non-nullable, matching the decodeStringElement
     * and decodeIntElement calls; every other entry after id accepts an explicit null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Int.serializer(), String.serializer(), String.serializer().nullable, String.serializer().nullable, Int.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Int.serializer(), String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Int.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Int.serializer().nullable)
    }
    /**
     * deserialize builds a Conversation from whatever elements the decoder reports, ending on
     * index -1 and throwing UnknownFieldException for an index outside 0 to 15.
     */
    override fun deserialize(decoder: Decoder): Conversation {
        val descriptor = descriptor
        val structure = decoder.beginStructure(descriptor)
        // Bit 0 of seen records that "id" was read; no bits are kept for optional elements because
        // they have defaults.
        var seen = 0
        // 0 is a placeholder only; the required check below stops it from reaching the
        // constructor.
        var id = 0
        var title: String = ""
        var conversationTitle: String? = null
        var conversationType: String? = null
        var peerUserId: Int? = null
        var peerNickname: String? = null
        var avatarUrl: String? = null
        var peerAvatarUrl: String? = null
        var unreadCount = 0
        var lastMessage: String? = null
        var lastMessageContent: String? = null
        var updatedAt: String? = null
        var tempId: Int? = null
        var tempStatus: String? = null
        var tempExpiresAt: String? = null
        var tempMaxMessageCount: Int? = null
        while (true) {
            val index = structure.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break
                0 -> {
                    // Setting bit 0 right after the read is what lets the later check pass.
                    id = structure.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                // A missing title stays "", the same value serialize leaves out.
                1 -> title = structure.decodeStringElement(descriptor, 1)
                // The nullable elements pass their current value as the previous value and accept
                // an explicit null, which leaves the field null.
                2 -> conversationTitle = structure.decodeNullableSerializableElement(descriptor, 2, String.serializer(), conversationTitle)
                3 -> conversationType = structure.decodeNullableSerializableElement(descriptor, 3, String.serializer(), conversationType)
                4 -> peerUserId = structure.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), peerUserId)
                5 -> peerNickname = structure.decodeNullableSerializableElement(descriptor, 5, String.serializer(), peerNickname)
                6 -> avatarUrl = structure.decodeNullableSerializableElement(descriptor, 6, String.serializer(), avatarUrl)
                7 -> peerAvatarUrl = structure.decodeNullableSerializableElement(descriptor, 7, String.serializer(), peerAvatarUrl)
                // A missing unread_count stays 0, which serialize also treats as the default.
                8 -> unreadCount = structure.decodeIntElement(descriptor, 8)
                9 -> lastMessage = structure.decodeNullableSerializableElement(descriptor, 9, String.serializer(), lastMessage)
                10 -> lastMessageContent = structure.decodeNullableSerializableElement(descriptor, 10, String.serializer(), lastMessageContent)
                11 -> updatedAt = structure.decodeNullableSerializableElement(descriptor, 11, String.serializer(), updatedAt)
                12 -> tempId = structure.decodeNullableSerializableElement(descriptor, 12, Int.serializer(), tempId)
                13 -> tempStatus = structure.decodeNullableSerializableElement(descriptor, 13, String.serializer(), tempStatus)
                14 -> tempExpiresAt = structure.decodeNullableSerializableElement(descriptor, 14, String.serializer(), tempExpiresAt)
                15 -> tempMaxMessageCount = structure.decodeNullableSerializableElement(descriptor, 15, Int.serializer(), tempMaxMessageCount)
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the required check, so a missing id is reported only
        // after the whole object has been read.
        structure.endStructure(descriptor)
        // "id" is the only required element
        if ((seen and 1) != 1) {
            // The mask 1 names "id" as the required element; for input {"title":"a"}, seen is 0,
            // seen and 1 is 0, and the exception reports "id" as missing.
            throwMissingFieldException(seen, 1, descriptor)
        }
        // Arguments go in index order 0 to 15, and each position must match the Conversation
        // constructor's parameter order.
        return Conversation(id, title, conversationTitle, conversationType, peerUserId, peerNickname, avatarUrl, peerAvatarUrl, unreadCount, lastMessage, lastMessageContent, updatedAt, tempId, tempStatus, tempExpiresAt, tempMaxMessageCount)
    }
    /**
     * serialize mirrors the starting values used in deserialize, so a field omitted here decodes
     * back to the default it was equal to.
     */
    override fun serialize(encoder: Encoder, value: Conversation) {
        val descriptor_ = descriptor
        val structure = encoder.beginStructure(descriptor)
        // "id" is written unconditionally, even when it is 0, because deserialize requires it.
        structure.encodeIntElement(descriptor, 0, value.id)
        // An empty title is skipped unless defaults are requested, so a conversation with id 3 and
        // all other fields at their defaults encodes to {"id":3}.
        if (structure.shouldEncodeElementDefault(descriptor_, 1) || value.title != "") {
            structure.encodeStringElement(descriptor, 1, value.title)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 2) || value.conversationTitle != null) {
            structure.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.conversationTitle)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 3) || value.conversationType != null) {
            structure.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.conversationType)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 4) || value.peerUserId != null) {
            structure.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.peerUserId)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 5) || value.peerNickname != null) {
            structure.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.peerNickname)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 6) || value.avatarUrl != null) {
            structure.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.avatarUrl)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 7) || value.peerAvatarUrl != null) {
            structure.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.peerAvatarUrl)
        }
        // unread_count is left out at 0; any other count, including a negative one, is written.
        if (structure.shouldEncodeElementDefault(descriptor_, 8) || value.unreadCount != 0) {
            structure.encodeIntElement(descriptor, 8, value.unreadCount)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 9) || value.lastMessage != null) {
            structure.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.lastMessage)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 10) || value.lastMessageContent != null) {
            structure.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.lastMessageContent)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 11) || value.updatedAt != null) {
            structure.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.updatedAt)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 12) || value.tempId != null) {
            // tempId and the other three temp_ fields are each written only when non-null, so an
            // object with all four null has none of these keys unless defaults are requested.
            structure.encodeNullableSerializableElement(descriptor, 12, Int.serializer(), value.tempId)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 13) || value.tempStatus != null) {
            structure.encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.tempStatus)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 14) || value.tempExpiresAt != null) {
            structure.encodeNullableSerializableElement(descriptor, 14, String.serializer(), value.tempExpiresAt)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 15) || value.tempMaxMessageCount != null) {
            structure.encodeNullableSerializableElement(descriptor, 15, Int.serializer(), value.tempMaxMessageCount)
        }
        structure.endStructure(descriptor)
    }
}
