/*
 * Converts FriendRequestHistoryItem to and from a kotlinx.serialization format through fourteen
 * elements, and only id is required. deserialize loops over decoder indices, storing each value
 * and setting bit n of seen for element n. At the end marker it closes the structure, checks the
 * id bit and returns the item, with fallbacks for status, message and direction. serialize always
 * writes id. It writes every other element only when the format asks for defaults or the value
 * differs from the default that deserialize would restore.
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

/** Serializer for [FriendRequestHistoryItem]; elements still at their defaults are not written. */
@OptIn(InternalSerializationApi::class)
object FriendRequestHistoryItemSerializer : GeneratedSerializer<FriendRequestHistoryItem> {
    /**
     * The false flag makes id required; every true flag lets that key be absent from input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.FriendRequestHistoryItem", this, 14).apply {
        addElement("id", false)
        addElement("requester_user_id", true)
        addElement("receiver_user_id", true)
        addElement("request_status", true)
        addElement("message", true)
        addElement("direction", true)
        addElement("peer_user_id", true)
        addElement("peer_username", true)
        addElement("peer_nickname", true)
        addElement("peer_avatar_url", true)
        addElement("created_at", true)
        addElement("viewed_at", true)
        addElement("handled_at", true)
        addElement("reviewed_at", true)
    }

    /**
     * Order matches the descriptor indices: elements 0 to 2 and 6 are Int, 3 to 5 are non-null
     * String, and 7 to 13 are nullable String.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        val nullableStringSerializer = stringSerializer.nullable
        return arrayOf(
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            stringSerializer,
            stringSerializer,
            stringSerializer,
            Int.serializer(),
            nullableStringSerializer,
            nullableStringSerializer,
            nullableStringSerializer,
            nullableStringSerializer,
            nullableStringSerializer,
            nullableStringSerializer,
            nullableStringSerializer,
        )
    }

    override fun deserialize(decoder: Decoder): FriendRequestHistoryItem {
        val beginStructure = decoder.beginStructure(descriptor)
        // String locals start null. requestStatus, message and direction get their defaults only
        // at construction, while the nullable peer and timestamp fields stay null when absent.
        var requestStatus: String? = null
        var message: String? = null
        var direction: String? = null
        var peerUsername: String? = null
        var peerNickname: String? = null
        var peerAvatarUrl: String? = null
        // Bit n of seen marks element n as present in the input.
        var seen = 0
        // Int fields start at 0, the same value serialize treats as the default to omit, so an
        // omitted Int round-trips unchanged.
        var id = 0
        var requesterUserId = 0
        var receiverUserId = 0
        var peerUserId = 0
        var createdAt: String? = null
        var viewedAt: String? = null
        var handledAt: String? = null
        var reviewedAt: String? = null
        while (true) {
            // Indices come from the decoder in input order, not descriptor order, so any key order
            // decodes the same.
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> {
                    beginStructure.endStructure(descriptor)
                    // id is required; an absent status, message or direction keeps its default.
                    if (seen and 1 != 1) kotlinx.serialization.internal.throwMissingFieldException(seen, 1, descriptor)
                    // For input {"id":5,"peer_user_id":9}, seen = 1 or 64 = 65, which has bit 0
                    // set. The item gets status pending, an empty message, direction incoming, and
                    // requester and receiver 0. Input with only request_status gives seen = 8 and
                    // throws.
                    return FriendRequestHistoryItem(
                        id,
                        requesterUserId,
                        receiverUserId,
                        requestStatus ?: "pending",
                        message ?: "",
                        direction ?: "incoming",
                        peerUserId,
                        peerUsername,
                        peerNickname,
                        peerAvatarUrl,
                        createdAt,
                        viewedAt,
                        handledAt,
                        reviewedAt,
                    )
                }
                0 -> {
                    id = beginStructure.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    requesterUserId = beginStructure.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    receiverUserId = beginStructure.decodeIntElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    // Elements 3 to 5 use decodeStringElement, a non-nullable read, unlike the
                    // nullable reads for elements 7 to 13.
                    requestStatus = beginStructure.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    message = beginStructure.decodeStringElement(descriptor, 4)
                    seen = seen or 16
                }
                5 -> {
                    direction = beginStructure.decodeStringElement(descriptor, 5)
                    seen = seen or 32
                }
                6 -> {
                    peerUserId = beginStructure.decodeIntElement(descriptor, 6)
                    seen = seen or 64
                }
                7 -> {
                    // The current value is passed as the previous one; an explicit null in input
                    // sets the field to null, matching its default.
                    peerUsername = beginStructure.decodeNullableSerializableElement(descriptor, 7, String.serializer(), peerUsername)
                    seen = seen or 128
                }
                8 -> {
                    peerNickname = beginStructure.decodeNullableSerializableElement(descriptor, 8, String.serializer(), peerNickname)
                    seen = seen or 256
                }
                9 -> {
                    peerAvatarUrl = beginStructure.decodeNullableSerializableElement(descriptor, 9, String.serializer(), peerAvatarUrl)
                    seen = seen or 512
                }
                10 -> {
                    createdAt = beginStructure.decodeNullableSerializableElement(descriptor, 10, String.serializer(), createdAt)
                    seen = seen or 1024
                }
                11 -> {
                    viewedAt = beginStructure.decodeNullableSerializableElement(descriptor, 11, String.serializer(), viewedAt)
                    seen = seen or 2048
                }
                12 -> {
                    handledAt = beginStructure.decodeNullableSerializableElement(descriptor, 12, String.serializer(), handledAt)
                    seen = seen or 4096
                }
                13 -> {
                    reviewedAt = beginStructure.decodeNullableSerializableElement(descriptor, 13, String.serializer(), reviewedAt)
                    seen = seen or 8192
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
    }

    override fun serialize(encoder: Encoder, value: FriendRequestHistoryItem) {
        val self = value
        val beginStructure = encoder.beginStructure(descriptor)
        // component1() is the first constructor property, which deserialize fills from element 0,
        // id. It is written unconditionally because id is required.
        beginStructure.encodeIntElement(descriptor, 0, self.component1())
        // By constructor order, component2() and component3() are the requester and receiver ids;
        // each is skipped at 0 unless defaults are encoded.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || self.component2() != 0) {
            beginStructure.encodeIntElement(descriptor, 1, self.component2())
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || self.component3() != 0) {
            beginStructure.encodeIntElement(descriptor, 2, self.component3())
        }
        // With default encoding off, an item with status pending and an empty message writes
        // neither key, and deserialize restores both through its ?: fallbacks.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || self.requestStatus != "pending") {
            beginStructure.encodeStringElement(descriptor, 3, self.requestStatus)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || self.message != "") {
            beginStructure.encodeStringElement(descriptor, 4, self.message)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || self.direction != "incoming") {
            beginStructure.encodeStringElement(descriptor, 5, self.direction)
        }
        // peerUserId is written only when non-zero; it is read by property name, unlike the
        // component calls above.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 6) || self.peerUserId != 0) {
            beginStructure.encodeIntElement(descriptor, 6, self.peerUserId)
        }
        // From here on, each nullable field is omitted when null and written when set, even when
        // it is an empty string.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 7) || self.peerUsername != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 7, String.serializer(), self.peerUsername)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 8) || self.peerNickname != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 8, String.serializer(), self.peerNickname)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 9) || self.peerAvatarUrl != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 9, String.serializer(), self.peerAvatarUrl)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 10) || self.createdAt != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 10, String.serializer(), self.createdAt)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 11) || self.viewedAt != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 11, String.serializer(), self.viewedAt)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 12) || self.handledAt != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 12, String.serializer(), self.handledAt)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 13) || self.reviewedAt != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 13, String.serializer(), self.reviewedAt)
        }
        // Must come after the last element so the encoder can finish the object.
        beginStructure.endStructure(descriptor)
    }
}
