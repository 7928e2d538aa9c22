/*
 * Converts FriendUser to and from a keyed structure of sixteen elements by hand, in the shape
 * kotlinx.serialization's plugin produces. The descriptor fixes each element's wire name and
 * index, and childSerializers, deserialize and serialize all follow that same index order.
 * deserialize reads elements into typed locals in whatever order the decoder reports them, then
 * builds the object positionally. serialize writes id every time and each other element only when
 * it differs from null or zero, or when the format asks for defaults. The is_following element
 * stays a raw JsonElement, which ties this serializer to the Json format.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Implementing GeneratedSerializer, an internal kotlinx.serialization interface, needs this
 * opt-in.
 */
@OptIn(InternalSerializationApi::class)
object FriendUserSerializer : GeneratedSerializer<FriendUser> {
    /**
     * These indexes are the contract for the whole object: element N here is case N in deserialize
     * and entry N in childSerializers. Inserting or moving an element means changing all three,
     * plus the order of the FriendUser constructor arguments.
     */
    override val descriptor: SerialDescriptor =
                buildClassSerialDescriptor("com.galnenia.lorvenix.core.FriendUser") {
            // Only id is marked required; wire names are snake_case while the properties are
            // camelCase, so avatar_url is read into and written from avatarUrl.
            element("id", Int.serializer().descriptor, isOptional = false)
            element("username", String.serializer().nullable.descriptor, isOptional = true)
            element("nickname", String.serializer().nullable.descriptor, isOptional = true)
            element("email", String.serializer().nullable.descriptor, isOptional = true)
            element("avatar_url", String.serializer().nullable.descriptor, isOptional = true)
            element("status", String.serializer().nullable.descriptor, isOptional = true)
            // is_banned is optional yet non-nullable: an absent key leaves it at 0, and it is read
            // with decodeIntElement, so it can never hold null.
            element("is_banned", Int.serializer().descriptor, isOptional = true)
            element("request_id", Int.serializer().nullable.descriptor, isOptional = true)
            element("request_status", String.serializer().nullable.descriptor, isOptional = true)
            element("message", String.serializer().nullable.descriptor, isOptional = true)
            element("gender", String.serializer().nullable.descriptor, isOptional = true)
            element("age", Int.serializer().nullable.descriptor, isOptional = true)
            element("distance_km", Double.serializer().nullable.descriptor, isOptional = true)
            element("remark_name", String.serializer().nullable.descriptor, isOptional = true)
            element("friend_group", String.serializer().nullable.descriptor, isOptional = true)
            // is_following keeps whatever JSON value arrives, such as true, 1 or an object, as an
            // unparsed JsonElement; JsonElementSerializer works only with the Json format's
            // encoder and decoder.
            element("is_following", kotlinx.serialization.json.JsonElementSerializer.nullable.descriptor, isOptional = true)
        }

        /**
         * Must stay aligned with the descriptor index by index; positions 0 and 6 are the only
         * non-nullable entries, matching id and is_banned.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(Int.serializer(), String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Int.serializer(), Int.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Int.serializer().nullable, Double.serializer().nullable, String.serializer().nullable, String.serializer().nullable, kotlinx.serialization.json.JsonElementSerializer.nullable)
    }

        /**
         * Key order in the input does not matter, because each index the decoder returns routes to
         * one typed local; a key seen twice keeps its later value.
         */
        override fun deserialize(decoder: Decoder): FriendUser {
                val descriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // bitMask0 holds the element index just returned by decodeElementIndex, not a mask.
        var bitMask0 = 0
        // One bit per element read from the input
        var bitMask1 = 0
        // Each local starts at the value an absent key produces: 0 for id and is_banned, null for
        // all the rest.
        var local0 = 0
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        var local5: String? = null
        var local6 = 0
        var local7: Int? = null
        var local8: String? = null
        var local9: String? = null
        var local10: String? = null
        var local11: Int? = null
        var local12: Double? = null
        var local13: String? = null
        var local14: String? = null
        var local15: kotlinx.serialization.json.JsonElement? = null
        
        // The also block stores the index before it is compared, so the when below can branch on
        // the same value that ended or continued the loop.
        loop@ while (composite.decodeElementIndex(descriptor).also { bitMask0 = it } != CompositeDecoder.DECODE_DONE) {
            when (bitMask0) {
                0 -> {
                    local0 = composite.decodeIntElement(descriptor, 0)
                    bitMask1 = bitMask1 or 1
                }
                1 -> {
                    // The current local is passed as the previous value so a format could merge
                    // into it; for a String the newly read value just replaces it, and a JSON null
                    // yields null.
                    local1 = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), local1)
                    bitMask1 = bitMask1 or 2
                }
                2 -> {
                    local2 = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), local2)
                    bitMask1 = bitMask1 or 4
                }
                3 -> {
                    local3 = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), local3)
                    bitMask1 = bitMask1 or 8
                }
                4 -> {
                    local4 = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), local4)
                    bitMask1 = bitMask1 or 16
                }
                5 -> {
                    local5 = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), local5)
                    bitMask1 = bitMask1 or 32
                }
                6 -> {
                    // Read as a plain Int with no null handling, matching the non-nullable entry
                    // at position 6 in childSerializers.
                    local6 = composite.decodeIntElement(descriptor, 6)
                    bitMask1 = bitMask1 or 64
                }
                7 -> {
                    local7 = composite.decodeNullableSerializableElement(descriptor, 7, Int.serializer(), local7)
                    bitMask1 = bitMask1 or 128
                }
                8 -> {
                    local8 = composite.decodeNullableSerializableElement(descriptor, 8, String.serializer(), local8)
                    bitMask1 = bitMask1 or 256
                }
                9 -> {
                    local9 = composite.decodeNullableSerializableElement(descriptor, 9, String.serializer(), local9)
                    bitMask1 = bitMask1 or 512
                }
                10 -> {
                    local10 = composite.decodeNullableSerializableElement(descriptor, 10, String.serializer(), local10)
                    bitMask1 = bitMask1 or 1024
                }
                11 -> {
                    local11 = composite.decodeNullableSerializableElement(descriptor, 11, Int.serializer(), local11)
                    bitMask1 = bitMask1 or 2048
                }
                12 -> {
                    local12 = composite.decodeNullableSerializableElement(descriptor, 12, Double.serializer(), local12)
                    bitMask1 = bitMask1 or 4096
                }
                13 -> {
                    local13 = composite.decodeNullableSerializableElement(descriptor, 13, String.serializer(), local13)
                    bitMask1 = bitMask1 or 8192
                }
                14 -> {
                    local14 = composite.decodeNullableSerializableElement(descriptor, 14, String.serializer(), local14)
                    bitMask1 = bitMask1 or 16384
                }
                15 -> {
                    // A JSON null comes back here as Kotlin null rather than JsonNull, because the
                    // nullable element decoding checks for null before it calls
                    // JsonElementSerializer.
                    local15 = composite.decodeNullableSerializableElement(descriptor, 15, kotlinx.serialization.json.JsonElementSerializer, local15)
                    bitMask1 = bitMask1 or 32768
                }
                else -> throw UnknownFieldException(bitMask0)
            }
        }
        
        // Closes the object before the result is built; without it a streaming decoder would stay
        // positioned inside this object for whatever reads next.
        composite.endStructure(descriptor)
        // Arguments go in element-index order, 0 through 15, so the constructor's parameter order
        // must match the descriptor; an absent optional key passes its local's initial value.
        return FriendUser(local0, local1, local2, local3, local4, local5, local6, local7, local8, local9, local10, local11, local12, local13, local14, local15)
    }

    /**
     * Writes elements in index order, and a Json encoder emits the object keys in that same order.
     */
    override fun serialize(encoder: Encoder, value: FriendUser) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        
        // id is written unconditionally, matching its required status in the descriptor.
        output.encodeIntElement(desc, 0, value.id)
        
        // Every optional element follows this rule: write it if the format asks to encode defaults
        // or the value is not null. With the Json default of encodeDefaults = false, a null
        // username is left out of the output entirely.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.username != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.username)
        }
        
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.nickname != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.nickname)
        }
        
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.email != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.email)
        }
        
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.avatarUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.avatarUrl)
        }
        
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.status != null) {
            output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.status)
        }
        
        // Here the default compared against is 0, not null: under default Json settings a
        // FriendUser with isBanned = 0 omits the key, and decoding that output restores 0 from the
        // local's initial value, so the round trip holds.
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.isBanned != 0) {
            output.encodeIntElement(descriptor, 6, value.isBanned)
        }
        
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.requestId != null) {
            output.encodeNullableSerializableElement(descriptor, 7, Int.serializer(), value.requestId)
        }
        
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.requestStatus != null) {
            output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.requestStatus)
        }
        
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.message != null) {
            output.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.message)
        }
        
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.gender != null) {
            output.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.gender)
        }
        
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.age != null) {
            output.encodeNullableSerializableElement(descriptor, 11, Int.serializer(), value.age)
        }
        
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.distanceKm != null) {
            output.encodeNullableSerializableElement(descriptor, 12, Double.serializer(), value.distanceKm)
        }
        
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.remarkName != null) {
            output.encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.remarkName)
        }
        
        if (output.shouldEncodeElementDefault(descriptor, 14) || value.friendGroup != null) {
            output.encodeNullableSerializableElement(descriptor, 14, String.serializer(), value.friendGroup)
        }
        
        // A null isFollowing is omitted unless defaults are encoded, so decoding the output gives
        // null again.
        if (output.shouldEncodeElementDefault(descriptor, 15) || value.isFollowing != null) {
            output.encodeNullableSerializableElement(descriptor, 15, kotlinx.serialization.json.JsonElementSerializer, value.isFollowing)
        }
        
        // Closes the structure opened above with the same descriptor.
        output.endStructure(desc)
    }

    }
