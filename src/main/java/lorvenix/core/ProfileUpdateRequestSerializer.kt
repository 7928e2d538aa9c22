/*
 * Reads and writes ProfileUpdateRequest through one seven-element descriptor, mapping each element
 * index to a local variable, a mask bit and a constructor argument. Decoding accepts elements in
 * any order, checks that nickname arrived, and fills absent elements from the same defaults that
 * serialize compares against, so omitted values come back unchanged. avatar_url is the only
 * nullable element and goes through the nullable string path in both directions.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for [lorvenix.core.ProfileUpdateRequest]
 */
object ProfileUpdateRequestSerializer : GeneratedSerializer<ProfileUpdateRequest> {
    /**
     * Only nickname is required. The other six elements may be absent from the input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.ProfileUpdateRequest", this, 7).apply {
            // Indices 0 to 6 here must match childSerializers, the decode branches and the encode
            // calls; avatar_url sits at index 5 in all of them.
            addElement("nickname", false)
            addElement("bio", true)
            addElement("gender", true)
            addElement("birthday", true)
            addElement("location", true)
            addElement("avatar_url", true)
            addElement("website", true)
        }

    /**
     * Slot 5 is the only nullable serializer, matching the String? type of avatar_url.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer.nullable,
        StringSerializer
    )

    override fun deserialize(decoder: Decoder): ProfileUpdateRequest = decoder.decodeStructure(descriptor) {
        // Each decoded index sets its own bit; only bit 0 is checked after the loop, and the other
        // bits just record presence.
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        var local5: String? = null
        var local6: String? = null
        var shouldDecode = true
        while(shouldDecode) {
            when(val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> shouldDecode = false
                0 -> {
                    local0 = decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    local1 = decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                2 -> {
                    local2 = decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or (1 shl 2)
                }
                3 -> {
                    local3 = decodeStringElement(descriptor, 3)
                    bitMask0 = bitMask0 or (1 shl 3)
                }
                4 -> {
                    local4 = decodeStringElement(descriptor, 4)
                    bitMask0 = bitMask0 or (1 shl 4)
                }
                5 -> {
                    // The nullable path accepts an explicit null, which still sets bit 5; local5
                    // is passed in as the previous value and stays null when the field is absent.
                    local5 = decodeNullableSerializableElement(descriptor, 5, StringSerializer, local5)
                    bitMask0 = bitMask0 or (1 shl 5)
                }
                6 -> {
                    local6 = decodeStringElement(descriptor, 6)
                    bitMask0 = bitMask0 or (1 shl 6)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // nickname is required; the others keep the model's defaults.
        if (bitMask0 and 1 != 1) kotlinx.serialization.internal.throwMissingFieldException(bitMask0, 1, descriptor)
        // If nickname was missing, the check above has already thrown, so local0!! cannot fail;
        // for example, input with only bio and gender gives a mask of 0b110, and 0b110 and 1 is 0,
        // which throws before this line.
        ProfileUpdateRequest(
            nickname = local0!!,
            bio = local1 ?: "",
            gender = local2 ?: "unknown",
            birthday = local3 ?: "",
            location = local4 ?: "",
            avatarUrl = local5,
            website = local6 ?: ""
        )
    }

    /**
     * Nickname is always written. Each other element is skipped when it equals its default and the
     * format does not encode defaults. The defaults are "" for bio, birthday, location and website,
     * "unknown" for gender, and null for avatar_url.
     */
    override fun serialize(encoder: Encoder, value: ProfileUpdateRequest) = encoder.encodeStructure(descriptor) {
        val local0 = value.avatarUrl
        val local1 = value.location
        val local2 = value.birthday
        val local3 = value.gender
        val local4 = value.bio
        val local5 = value.nickname
        encodeStringElement(descriptor, 0, local5)
        if(shouldEncodeElementDefault(descriptor, 1) || local4 != "") {
            encodeStringElement(descriptor, 1, local4)
        }
        // For example, with a format that skips defaults, a request with nickname "a" and every
        // other element at its default encodes only nickname; changing gender to "f" adds element
        // 2 as well.
        if(shouldEncodeElementDefault(descriptor, 2) || local3 != "unknown") {
            encodeStringElement(descriptor, 2, local3)
        }
        if(shouldEncodeElementDefault(descriptor, 3) || local2 != "") {
            encodeStringElement(descriptor, 3, local2)
        }
        if(shouldEncodeElementDefault(descriptor, 4) || local1 != "") {
            encodeStringElement(descriptor, 4, local1)
        }
        // An explicit null avatar_url is written only when the format encodes defaults, since null
        // is its default.
        if(shouldEncodeElementDefault(descriptor, 5) || local0 != null) {
            encodeNullableSerializableElement(descriptor, 5, StringSerializer, local0)
        }
        if(shouldEncodeElementDefault(descriptor, 6) || value.website != "") {
            encodeStringElement(descriptor, 6, value.website)
        }
    }
}
