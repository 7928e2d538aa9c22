/*
 * Converts OAuthRevokeRequest to and from a structure with one required element, "client_id", at
 * index 0. The descriptor, childSerializers and both methods must agree on that index. Decoding
 * reads element indices until DECODE_DONE and marks each one read in a bit mask. After
 * endStructure it raises the library's missing-field exception if client_id never arrived.
 * Encoding always writes the one element.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object OAuthRevokeRequestSerializer : GeneratedSerializer<OAuthRevokeRequest> {
    /**
     * The serial name is what formats report as the type name; it need not match this file's
     * package.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnenia.lorvenix.core.OAuthRevokeRequest") {
        element("client_id", String.serializer().descriptor, isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer())
    }

    override fun deserialize(decoder: Decoder): OAuthRevokeRequest {
        val structDecoder = decoder.beginStructure(descriptor)
        var index = -1
        var clientId: String? = null
        // Bit i is set once element i has been read
        var bitMask0 = 0
        
        loop@ while (true) {
            index = structDecoder.decodeElementIndex(descriptor)
            // Any index other than 0 or DECODE_DONE ends decoding with a SerializationException.
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    clientId = structDecoder.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        
        structDecoder.endStructure(descriptor)
        // client_id is required: an absent one fails as the plugin's serializer would.
        if (bitMask0 and 1 != 1) kotlinx.serialization.internal.throwMissingFieldException(bitMask0, 1, descriptor)
        // The non-null assertion holds because the mask check above has already thrown when
        // element 0 was not read.
        return OAuthRevokeRequest(clientId!!)
    }

    override fun serialize(encoder: Encoder, value: OAuthRevokeRequest) {
        val structEncoder = encoder.beginStructure(descriptor)
        // client_id is written every time, since it has no default value to leave out.
        structEncoder.encodeStringElement(descriptor, 0, value.clientId)
        structEncoder.endStructure(descriptor)
    }
}
