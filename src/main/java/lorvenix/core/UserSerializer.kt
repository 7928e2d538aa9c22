/*
 * Reads and writes User values element by element, in the form the serialization plugin generates.
 * Decoding starts every field at its default and overwrites only the elements the input contains.
 * It then builds User positionally in descriptor order. Encoding writes an element only when it
 * differs from its default or the encoder asks for defaults, so an all-default User can encode as
 * an empty structure.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object UserSerializer : GeneratedSerializer<User> {
    /**
     * Eleven elements; their order sets the index used by childSerializers, deserialize and
     * serialize, so all three must change together.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.User", this, 11).apply {
            // Every element is optional. A missing id decodes as 0, a missing nickname as an empty
            // string, a missing is_online as false and the rest as null.
            addElement("id", true)
            addElement("email", true)
            addElement("nickname", true)
            addElement("gender", true)
            addElement("bio", true)
            addElement("birthday", true)
            addElement("location", true)
            // Input must use these serial names, not the property names; avatar_url and is_online
            // map to avatarUrl and isOnline.
            addElement("avatar_url", true)
            addElement("is_online", true)
            addElement("username", true)
            addElement("website", true)
        }

    /**
     * nickname (2) and is_online (8) use non-null serializers, matching the decodeStringElement
     * and decodeBooleanElement calls below; every other string is nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        StringSerializer.nullable,
        StringSerializer,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        BooleanSerializer,
        StringSerializer.nullable,
        StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): User {
        val dec = decoder.beginStructure(descriptor)
        // These initial values must match the defaults tested in serialize. Otherwise an omitted
        // element would decode to a different value than was encoded.
        var id = 0
        var email: String? = null
        var nickname = ""
        var gender: String? = null
        var bio: String? = null
        var birthday: String? = null
        var location: String? = null
        var avatarUrl: String? = null
        var isOnline = false
        var username: String? = null
        var website: String? = null
        loop@ while (true) {
            // -1 ends the loop; an index beyond 10 throws UnknownFieldException.
            when (val i = dec.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> id = dec.decodeIntElement(descriptor, 0)
                1 -> email = dec.decodeNullableSerializableElement(descriptor, 1, StringSerializer, email)
                // nickname is read as a plain string, so it never holds null, unlike the other
                // text fields.
                2 -> nickname = dec.decodeStringElement(descriptor, 2)
                3 -> gender = dec.decodeNullableSerializableElement(descriptor, 3, StringSerializer, gender)
                4 -> bio = dec.decodeNullableSerializableElement(descriptor, 4, StringSerializer, bio)
                5 -> birthday = dec.decodeNullableSerializableElement(descriptor, 5, StringSerializer, birthday)
                6 -> location = dec.decodeNullableSerializableElement(descriptor, 6, StringSerializer, location)
                7 -> avatarUrl = dec.decodeNullableSerializableElement(descriptor, 7, StringSerializer, avatarUrl)
                8 -> isOnline = dec.decodeBooleanElement(descriptor, 8)
                9 -> username = dec.decodeNullableSerializableElement(descriptor, 9, StringSerializer, username)
                10 -> website = dec.decodeNullableSerializableElement(descriptor, 10, StringSerializer, website)
                else -> throw UnknownFieldException(i)
            }
        }
        // endStructure runs after the loop, once every element reported by the decoder has been
        // read.
        dec.endStructure(descriptor)
        // Arguments are positional, and most are String?, so swapping two of them, such as gender
        // and bio, would still compile but fill the wrong fields.
        return User(id, email, nickname, gender, bio, birthday, location, avatarUrl, isOnline, username, website)
    }

    override fun serialize(encoder: Encoder, value: User) {
        val enc = encoder.beginStructure(descriptor)
        // For example, a User with id 0 and defaults not requested gets no id element, and
        // decoding restores 0.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.id != 0) enc.encodeIntElement(descriptor, 0, value.id)
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.email != null) enc.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.email)
        // The nickname default is the empty string, so a blank nickname is omitted unless defaults
        // are requested.
        if (enc.shouldEncodeElementDefault(descriptor, 2) || value.nickname != "") enc.encodeStringElement(descriptor, 2, value.nickname)
        if (enc.shouldEncodeElementDefault(descriptor, 3) || value.gender != null) enc.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.gender)
        if (enc.shouldEncodeElementDefault(descriptor, 4) || value.bio != null) enc.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.bio)
        if (enc.shouldEncodeElementDefault(descriptor, 5) || value.birthday != null) enc.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.birthday)
        if (enc.shouldEncodeElementDefault(descriptor, 6) || value.location != null) enc.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.location)
        if (enc.shouldEncodeElementDefault(descriptor, 7) || value.avatarUrl != null) enc.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.avatarUrl)
        // Only a true isOnline is written by default; false is left out and decodes back to false.
        if (enc.shouldEncodeElementDefault(descriptor, 8) || value.isOnline != false) enc.encodeBooleanElement(descriptor, 8, value.isOnline)
        if (enc.shouldEncodeElementDefault(descriptor, 9) || value.username != null) enc.encodeNullableSerializableElement(descriptor, 9, StringSerializer, value.username)
        if (enc.shouldEncodeElementDefault(descriptor, 10) || value.website != null) enc.encodeNullableSerializableElement(descriptor, 10, StringSerializer, value.website)
        // Closing the structure tells the encoder that all elements for this User have been
        // written.
        enc.endStructure(descriptor)
    }
}
