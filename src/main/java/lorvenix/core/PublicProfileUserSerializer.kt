/*
 * Converts PublicProfileUser to and from JSON input by hand, following the plugin-generated
 * pattern. The descriptor defines ten optional keys, and their indices drive childSerializers, the
 * decode loop and the encode sequence alike. Decoding starts every field at 0 or null, overwrites
 * it as each key arrives in any order and never checks for missing keys. Encoding mirrors this by
 * omitting values still at those defaults, so an absent value and a default value look the same on
 * the wire.
 */
package lorvenix.core

import kotlinx.serialization.json.JsonElement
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

// Generated-style static serializer for PublicProfileUser.
@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)
@kotlinx.serialization.Serializer(forClass = PublicProfileUser::class)
object PublicProfileUserSerializer : GeneratedSerializer<PublicProfileUser> {

    /**
     * All ten keys are optional. Most are snake_case, but the badge key is matched literally as
     * verificationBadges, so a key spelled verification_badges does not map to index 9.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.PublicProfileUser", this, 10).apply {
            addElement("id", isOptional = true)
            addElement("nickname", isOptional = true)
            addElement("username", isOptional = true)
            addElement("avatar_url", isOptional = true)
            addElement("bio", isOptional = true)
            addElement("location", isOptional = true)
            addElement("website", isOptional = true)
            addElement("signature", isOptional = true)
            addElement("created_at", isOptional = true)
            addElement("verificationBadges", isOptional = true)
        }

    /**
     * The order mirrors the descriptor: index 0 is a non-null Int, indices 1 to 8 are nullable
     * strings and index 9 is a nullable JsonElement.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val i = Int.serializer()
        val s = String.serializer()
        // Keeping badges as a raw JsonElement accepts any JSON shape, whether object, array or
        // primitive, without a fixed model; its serializer works only with the Json format.
        return arrayOf(i, s.nullable, s.nullable, s.nullable, s.nullable, s.nullable, s.nullable, s.nullable, s.nullable, JsonElement.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): PublicProfileUser {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        // Starts at 0, so a profile without an id key yields id 0, which serialize then treats as
        // unset.
        var userId: Int = 0
        var nickname: String? = null
        var username: String? = null
        var avatarUrl: String? = null
        var bio: String? = null
        var location: String? = null
        var website: String? = null
        var signature: String? = null
        var createdAt: String? = null
        var verificationBadges: JsonElement? = null

        while (true) {
            val index = input.decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            when (index) {
                // id is read as a plain Int, so under default Json settings a JSON null for it
                // fails to decode, unlike the other nine keys.
                0 -> userId = input.decodeIntElement(descriptor, 0)
                1 -> nickname = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), nickname)
                2 -> username = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), username)
                3 -> avatarUrl = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), avatarUrl)
                4 -> bio = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), bio)
                5 -> location = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), location)
                6 -> website = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), website)
                7 -> signature = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), signature)
                8 -> createdAt = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), createdAt)
                // Whatever JSON value sits under the badge key is kept as it is, for callers to
                // interpret.
                9 -> verificationBadges = input.decodeNullableSerializableElement(descriptor, 9, JsonElement.serializer(), verificationBadges)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)

        // The local userId maps to the id property; every other local shares its property's name.
        return PublicProfileUser(
            id = userId,
            nickname = nickname,
            username = username,
            avatarUrl = avatarUrl,
            bio = bio,
            location = location,
            website = website,
            signature = signature,
            createdAt = createdAt,
            verificationBadges = verificationBadges,
        )
    }

    /**
     * Each element is written only when it differs from its default (0 for id, null for the rest)
     * or when the encoder asks for defaults; for example, a user with id 7 and only nickname "a"
     * encodes under default Json as {"id":7,"nickname":"a"}.
     */
    override fun serialize(encoder: Encoder, value: PublicProfileUser) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // A real id of 0 is dropped like an unset one, and decoding then restores 0, so it still
        // round-trips.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != 0) {
            output.encodeIntElement(descriptor, 0, value.id)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.nickname != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.nickname)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.username != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.username)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.avatarUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.avatarUrl)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.bio != null) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.bio)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.location != null) {
            output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.location)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.website != null) {
            output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.website)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.signature != null) {
            output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.signature)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.createdAt != null) {
            output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.createdAt)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.verificationBadges != null) {
            output.encodeNullableSerializableElement(descriptor, 9, JsonElement.serializer(), value.verificationBadges)
        }
        output.endStructure(descriptor)
    }
}
