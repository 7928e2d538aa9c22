/*
 * Maps a FollowResponse to and from five optional elements: ok, following, follower_count, message
 * and code. Here following and follower_count are non-null primitives, read with
 * decodeBooleanElement and decodeIntElement and defaulting to false and 0. One index per field, 0
 * through 4, ties together the descriptor, childSerializers, the decoding loop and the encoding
 * checks, so any change to the field list must touch all four.
 */
package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object FollowResponseSerializer : GeneratedSerializer<FollowResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.FollowResponse", this, 5).apply {
        addElement("ok", isOptional = true)
        addElement("following", isOptional = true)
        addElement("follower_count", isOptional = true)
        addElement("message", isOptional = true)
        addElement("code", isOptional = true)
    }
    /**
     * Only message and code are wrapped as nullable. The three plain serializers must stay in step
     * with the non-null Boolean and Int fields.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        Boolean.serializer(),
        Int.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
    )

    /**
     * Absent keys keep their starting values, so {"following":true} decodes to ok = false,
     * following = true, followerCount = 0, and null message and code.
     */
    override fun deserialize(decoder: Decoder): FollowResponse {
        val dec = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var localOk: Boolean = false
        var localFollowing: Boolean = false
        var localFollowerCount: Int = 0
        var localMessage: String? = null
        var localCode: String? = null
        while (true) {
            // -1 ends the loop, and indexes past 4 throw UnknownFieldException.
            when (val elementIndex = dec.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    localOk = dec.decodeBooleanElement(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    localFollowing = dec.decodeBooleanElement(descriptor, 1)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                2 -> {
                    localFollowerCount = dec.decodeIntElement(descriptor, 2)
                    bitMask0 = bitMask0 or (1 shl 2)
                }
                3 -> {
                    localMessage = dec.decodeNullableSerializableElement(descriptor, 3, String.serializer(), localMessage)
                    bitMask0 = bitMask0 or (1 shl 3)
                }
                4 -> {
                    localCode = dec.decodeNullableSerializableElement(descriptor, 4, String.serializer(), localCode)
                    bitMask0 = bitMask0 or (1 shl 4)
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        dec.endStructure(descriptor)
        return FollowResponse(
            ok = localOk,
            following = localFollowing,
            followerCount = localFollowerCount,
            message = localMessage,
            code = localCode,
        )
    }

    /**
     * Each field is written when the encoder asks for defaults or the value differs from its
     * decoding start. So following = true with followerCount = 0 writes only following by default,
     * and reading that back restores followerCount as 0.
     */
    override fun serialize(encoder: Encoder, value: FollowResponse) {
        val output = encoder.beginStructure(descriptor)
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.ok != false) {
            output.encodeBooleanElement(descriptor, 0, value.ok)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.following != false) {
            output.encodeBooleanElement(descriptor, 1, value.following)
        }
        // A real count of zero cannot be told apart from an absent one, since both skip this write
        // and both decode to 0.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.followerCount != 0) {
            output.encodeIntElement(descriptor, 2, value.followerCount)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.message != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.message)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.code != null) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.code)
        }
        output.endStructure(descriptor)
    }

}
