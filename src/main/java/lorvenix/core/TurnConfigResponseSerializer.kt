/*
 * Reads and writes TurnConfigResponse, whose four elements are all optional: an Int code, a nested
 * TurnConfig and two strings, the last three nullable. Decoding never rejects missing fields, so
 * an empty object yields code 0 with null data, message and error. Encoding drops each element
 * that equals those same defaults unless the format encodes defaults.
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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for [lorvenix.core.TurnConfigResponse]
 */
object TurnConfigResponseSerializer : GeneratedSerializer<TurnConfigResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.TurnConfigResponse", this, 4).apply {
            // Every element is optional, so no mask check follows the decode loop.
            addElement("code", true)
            addElement("data", true)
            addElement("message", true)
            addElement("error", true)
        }

    /**
     * The nested config is handled by TurnConfigSerializer, wrapped as nullable so that a null
     * data element can be read and written.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        TurnConfigSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): TurnConfigResponse = decoder.decodeStructure(descriptor) {
        var bitMask0 = 0
        // code starts at 0, the value used when the input has no code element.
        var local0 = 0
        var local1: TurnConfig? = null
        var local2: String? = null
        var local3: String? = null
        var shouldDecode = true
        while(shouldDecode) {
            when(val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> shouldDecode = false
                0 -> {
                    local0 = decodeIntElement(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    // The nested object is decoded by TurnConfigSerializer; an explicit null here
                    // sets bit 1 but leaves data null, the same result as an absent field.
                    local1 = decodeNullableSerializableElement(descriptor, 1, TurnConfigSerializer, local1)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                2 -> {
                    local2 = decodeNullableSerializableElement(descriptor, 2, StringSerializer, local2)
                    bitMask0 = bitMask0 or (1 shl 2)
                }
                3 -> {
                    local3 = decodeNullableSerializableElement(descriptor, 3, StringSerializer, local3)
                    bitMask0 = bitMask0 or (1 shl 3)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Missing fields keep the initial values of the locals, so the constructor receives the
        // same 0 and nulls that a default-valued response holds.
        TurnConfigResponse(
            code = local0,
            data = local1,
            message = local2,
            error = local3
        )
    }

    override fun serialize(encoder: Encoder, value: TurnConfigResponse) = encoder.encodeStructure(descriptor) {
        val local0 = value.error
        val local1 = value.message
        val local2 = value.data
        val local3 = value.code
        // A code of 0 is left out when defaults are not encoded and reads back as 0, so
        // {"data":null} and {"code":0,"data":null} decode alike.
        if(shouldEncodeElementDefault(descriptor, 0) || local3 != 0) {
            encodeIntElement(descriptor, 0, local3)
        }
        if(shouldEncodeElementDefault(descriptor, 1) || local2 != null) {
            encodeNullableSerializableElement(descriptor, 1, TurnConfigSerializer, local2)
        }
        if(shouldEncodeElementDefault(descriptor, 2) || local1 != null) {
            encodeNullableSerializableElement(descriptor, 2, StringSerializer, local1)
        }
        if(shouldEncodeElementDefault(descriptor, 3) || local0 != null) {
            encodeNullableSerializableElement(descriptor, 3, StringSerializer, local0)
        }
    }
}
