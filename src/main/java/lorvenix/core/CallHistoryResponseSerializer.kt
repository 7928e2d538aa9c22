/*
 * Converts CallHistoryResponse to and from kotlinx.serialization formats by hand. It has four
 * fields: an Int code and nullable data, message and error. The descriptor, childSerializers,
 * deserialize and serialize all use the same element order: index 0 is code, 1 is data, 2 is
 * message and 3 is error. Reordering one of them without the others would mix the fields up. Every
 * field is optional: decoding fills a missing field with -1 or null, and encoding skips a field
 * that holds that value unless the format asks for defaults.
 */
package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CallHistoryResponseSerializer : GeneratedSerializer<CallHistoryResponse> {
    /**
     * The element names are the keys on the wire, and isOptional lets a payload leave out any of
     * them.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.galnenia.lorvenix.core.CallHistoryResponse",
    ) {
        element("code", Int.serializer().descriptor, isOptional = true)
        element("data", CallHistoryPayloadSerializer.nullable.descriptor, isOptional = true)
        element("message", String.serializer().nullable.descriptor, isOptional = true)
        element("error", String.serializer().nullable.descriptor, isOptional = true)
    }

    /**
     * These match the descriptor elements in order and serializer, so a format can look up each
     * element's serializer by its index.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        CallHistoryPayloadSerializer.nullable,
        String.serializer().nullable,
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): CallHistoryResponse {
        val composite = decoder.beginStructure(descriptor)
        // These starting values are what a missing field decodes to, so an empty object gives
        // CallHistoryResponse(-1, null, null, null).
        var code = -1
        var data: CallHistoryPayload? = null
        var message: String? = null
        var error: String? = null
        while (true) {
            // Indices arrive in whatever order the input lists the fields, and the loop ends only
            // on DECODE_DONE.
            when (val elementIndex = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    composite.endStructure(descriptor)
                    return CallHistoryResponse(code, data, message, error)
                }
                0 -> {
                    code = composite.decodeIntElement(descriptor, 0)
                }
                1 -> {
                    // The current value is passed in as the previous one, so a key that appears
                    // twice is decoded with the earlier value at hand.
                    data = composite.decodeNullableSerializableElement(descriptor, 1, CallHistoryPayloadSerializer.nullable, data)
                }
                2 -> {
                    message = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, message)
                }
                3 -> {
                    error = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer().nullable, error)
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
    }

    override fun serialize(encoder: Encoder, value: CallHistoryResponse) {
        val composite = encoder.beginStructure(descriptor)
        // Each field is written only if the format wants defaults or the field differs from its
        // decode default. So code -1 with all nulls encodes to an empty structure in a format that
        // drops defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.code != -1) composite.encodeIntElement(descriptor, 0, value.code)
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.data != null) composite.encodeNullableSerializableElement(descriptor, 1, CallHistoryPayloadSerializer.nullable, value.data)
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.message != null) composite.encodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, value.message)
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.error != null) composite.encodeNullableSerializableElement(descriptor, 3, String.serializer().nullable, value.error)
        composite.endStructure(descriptor)
    }
}
