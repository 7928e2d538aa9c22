/*
 * Converts a GlobalSearchUser to and from eight elements: an integer id, six nullable strings and
 * a nullable JSON value for is_following. Decoding collects elements in any order, sets one bit
 * per element read and throws if id never arrived; every other element stays null when absent.
 * Encoding always writes id and writes each other element only when it is non-null or the encoder
 * asks for defaults.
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
import kotlinx.serialization.json.JsonElement

@OptIn(InternalSerializationApi::class)
internal object GlobalSearchUserSerializer : GeneratedSerializer<GlobalSearchUser> {
    /**
     * Indices 0 to 7 tie this list to childSerializers and to both when blocks, so all of them
     * must be reordered together.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GlobalSearchUser", this, 8).apply {
        addElement("id", isOptional = false)
        addElement("username", isOptional = true)
        addElement("nickname", isOptional = true)
        addElement("email", isOptional = true)
        addElement("avatar_url", isOptional = true)
        addElement("bio", isOptional = true)
        addElement("status", isOptional = true)
        addElement("is_following", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        val nullableStringSerializer = stringSerializer.nullable
        // Slot 7 is a nullable JsonElement, so is_following keeps whatever boolean, number,
        // string, object or array was sent.
        return arrayOf(Int.serializer(), nullableStringSerializer, nullableStringSerializer, nullableStringSerializer, nullableStringSerializer, nullableStringSerializer, nullableStringSerializer, JsonElement.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): GlobalSearchUser {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // Each bit marks an element that was read; only id is required.
        var present = 0
        // id starts at 0 only so the variable is initialised; that value is never returned,
        // because the check below throws unless bit 0 was set.
        var id = 0
        var username: String? = null
        var nickname: String? = null
        var email: String? = null
        var avatarUrl: String? = null
        var bio: String? = null
        var status: String? = null
        var isFollowing: JsonElement? = null
        var done = false
        while (!done) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> done = true
                0 -> { id = composite.decodeIntElement(descriptor, 0); present = present or 1 }
                // The current value is passed in as the previous one. A JSON null and a missing
                // key both leave username null, so callers cannot tell them apart.
                1 -> { username = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), username); present = present or 2 }
                2 -> { nickname = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), nickname); present = present or 4 }
                3 -> { email = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), email); present = present or 8 }
                4 -> { avatarUrl = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), avatarUrl); present = present or 16 }
                5 -> { bio = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), bio); present = present or 32 }
                6 -> { status = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), status); present = present or 64 }
                // A repeated key replaces the earlier value, here and for every other element.
                7 -> { isFollowing = composite.decodeNullableSerializableElement(descriptor, 7, JsonElement.serializer(), isFollowing); present = present or 128 }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // For example, {"username":"a"} gives present 2, and 2 and 1 is 0, so the exception
        // reports id as missing.
        if (present and 1 != 1) throwMissingFieldException(present, 1, descriptor)
        return GlobalSearchUser(id, username, nickname, email, avatarUrl, bio, status, isFollowing)
    }

    override fun serialize(encoder: Encoder, value: GlobalSearchUser) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // id is written unconditionally, even when it is 0.
        composite.encodeIntElement(descriptor, 0, value.id)
        // Null fields are left out of the output, so after a round trip a null field and an absent
        // one look the same.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.username != null) composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.username)
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.nickname != null) composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.nickname)
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.email != null) composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.email)
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.avatarUrl != null) composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.avatarUrl)
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.bio != null) composite.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.bio)
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.status != null) composite.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.status)
        // is_following goes through the JsonElement serializer, so its JSON shape is written back
        // as it was received.
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.isFollowing != null) composite.encodeNullableSerializableElement(descriptor, 7, JsonElement.serializer(), value.isFollowing)
        composite.endStructure(descriptor)
    }
}
