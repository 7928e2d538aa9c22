/*
 * Converts NativeOAuthRequest to and from a structured format element by element, with one
 * descriptor whose nine indices drive both directions. Decoding reads elements in whatever order
 * the input gives them and records each index it sees as a bit in an Int mask. It then rejects
 * input that lacks any of the four required fields and fills the optional ones from fixed
 * defaults. Encoding writes all nine elements in index order, skipping only an empty nonce when
 * the format does not encode defaults.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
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
 * Serializer for [lorvenix.core.NativeOAuthRequest]
 */
object NativeOAuthRequestSerializer : GeneratedSerializer<NativeOAuthRequest> {
    /**
     * The element order here fixes the indices used by childSerializers, the decode branches, the
     * mask bits and the encode calls, so adding or reordering an element means changing all four
     * together; the boolean marks the element as optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.NativeOAuthRequest", this, 9).apply {
            addElement("action", true)
            addElement("client_id", false)
            addElement("redirect_uri", false)
            addElement("response_type", true)
            addElement("scope", true)
            addElement("state", false)
            addElement("nonce", true)
            addElement("code_challenge", false)
            addElement("code_challenge_method", true)
        }

    /**
     * One serializer per element in descriptor order; all nine are non-null strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer
    )

    override fun deserialize(decoder: Decoder): NativeOAuthRequest = decoder.decodeStructure(descriptor) {
        // Bit n is set once element n has been read, so an absent field leaves its bit at 0
        // whatever its local holds.
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        var local5: String? = null
        var local6: String? = null
        var local7: String? = null
        var local8: String? = null
        var shouldDecode = true
        while(shouldDecode) {
            // A repeated field overwrites its local with the later value and leaves its bit set;
            // an index the descriptor does not define ends decoding with UnknownFieldException.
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
                    local5 = decodeStringElement(descriptor, 5)
                    bitMask0 = bitMask0 or (1 shl 5)
                }
                6 -> {
                    local6 = decodeStringElement(descriptor, 6)
                    bitMask0 = bitMask0 or (1 shl 6)
                }
                7 -> {
                    local7 = decodeStringElement(descriptor, 7)
                    bitMask0 = bitMask0 or (1 shl 7)
                }
                8 -> {
                    local8 = decodeStringElement(descriptor, 8)
                    bitMask0 = bitMask0 or (1 shl 8)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // client_id, redirect_uri, state and code_challenge are required (bits 1, 2, 5 and 7).
        if (bitMask0 and 0b10100110 != 0b10100110) kotlinx.serialization.internal.throwMissingFieldException(bitMask0, 0b10100110, descriptor)
        // Reached only when bits 1, 2, 5 and 7 are all set, so the !! reads cannot throw; for
        // example, a mask of 0b10000110 (state missing) masks to 0b10000110, not 0b10100110, and
        // throws above instead. Absent optional fields take the literal defaults shown.
        NativeOAuthRequest(
            action = local0 ?: "prepare",
            clientId = local1!!,
            redirectUri = local2!!,
            responseType = local3 ?: "code",
            scope = local4 ?: "openid profile email lorvenix_basic_profile",
            state = local5!!,
            nonce = local6 ?: "",
            codeChallenge = local7!!,
            codeChallengeMethod = local8 ?: "S256"
        )
    }

    override fun serialize(encoder: Encoder, value: NativeOAuthRequest) = encoder.encodeStructure(descriptor) {
        val local0 = value.action
        val local1 = value.nonce
        encodeStringElement(descriptor, 0, local0)
        encodeStringElement(descriptor, 1, value.clientId)
        encodeStringElement(descriptor, 2, value.redirectUri)
        encodeStringElement(descriptor, 3, value.responseType)
        encodeStringElement(descriptor, 4, value.scope)
        encodeStringElement(descriptor, 5, value.state)
        // With a format that skips defaults, an empty nonce is left out, and decoding that output
        // gives "" again through the local6 fallback, so the value survives a round trip.
        if(shouldEncodeElementDefault(descriptor, 6) || local1 != "") {
            encodeStringElement(descriptor, 6, local1)
        }
        encodeStringElement(descriptor, 7, value.codeChallenge)
        encodeStringElement(descriptor, 8, value.codeChallengeMethod)
    }
}
