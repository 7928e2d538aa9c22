/*
 * Serializer for CallCompensationResponse with four optional elements: code, data, message and
 * error. deserialize reads elements in whatever order the format reports them. It fills locals
 * that start at the same defaults serialize compares against, then builds the response once the
 * structure ends. serialize writes only elements that differ from those defaults, unless the
 * encoder asks for defaults. So omitting a key and encoding a default both decode to the same
 * object.
 */
package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CallCompensationResponseSerializer : GeneratedSerializer<CallCompensationResponse> {
    /**
     * The true flag marks each element optional, so a body missing any key decodes without a
     * missing-field error; the element order here fixes the indices 0 to 3 used below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.CallCompensationResponse", this, 4).apply {
        addElement("code", true)
        addElement("data", true)
        addElement("message", true)
        addElement("error", true)
    }

    /**
     * Order must match the descriptor: code is a plain non-null Int, data goes through
     * CallCompensationDataSerializer, and message and error are nullable strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        CallCompensationDataSerializer.nullable,
        String.serializer().nullable,
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): CallCompensationResponse {
        val descriptor: SerialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // An absent code keeps the model's default, -1. Whether code was actually read is carried by
        // bit 0x01 of seen1. Example: a body with only "code" and "error" gives
        // seen1 = 0x01 | 0x08 = 0x09.
        var code = -1
        var data: CallCompensationData? = null
        var message: String? = null
        var error: String? = null
        var seen1 = 0
        var keepLooping = true

        while (keepLooping) {
            // Formats return indices in body order, not descriptor order, and DECODE_DONE when the
            // object closes; each arm handles one element regardless of sequence.
            when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> keepLooping = false
                0 -> {
                    code = compositeDecoder.decodeIntElement(descriptor, 0)
                    seen1 = seen1 or 0x00000001
                }
                1 -> {
                    // The current value is handed over as previousValue, which a format may use
                    // when a key repeats; an explicit null in the body yields null here.
                    data = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        CallCompensationDataSerializer,
                        data,
                    )
                    seen1 = seen1 or 0x00000002
                }
                2 -> {
                    message = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        String.serializer(),
                        message,
                    )
                    seen1 = seen1 or 0x00000004
                }
                3 -> {
                    error = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        String.serializer(),
                        error,
                    )
                    seen1 = seen1 or 0x00000008
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }

        // endStructure runs only after DECODE_DONE, so the decoder finishes the object before the
        // response is built.
        compositeDecoder.endStructure(descriptor)
        return CallCompensationResponse(
            code,
            data,
            message,
            error,
        )
    }

    override fun serialize(encoder: Encoder, value: CallCompensationResponse) {
        val descriptor: SerialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Example with a JSON format that omits defaults: CallCompensationResponse(-1, null, null,
        // "busy") writes only {"error":"busy"}, and decoding that restores code = -1.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.code != -1) {
            compositeEncoder.encodeIntElement(descriptor, 0, value.code)
        }
        // A null data is written only when defaults are requested, and then it appears as an
        // explicit null rather than a missing key.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.data != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                1,
                CallCompensationDataSerializer,
                value.data,
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.message != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                2,
                String.serializer(),
                value.message,
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.error != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                3,
                String.serializer(),
                value.error,
            )
        }
        compositeEncoder.endStructure(descriptor)
    }
}
