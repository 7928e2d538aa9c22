/*
 * Hand-written serializer for MomentDetailResponse with three optional keys: ok, item and message.
 * Decoding fills locals that start at false and null, so any missing key keeps that default.
 * Encoding skips each property that is still at its default unless the encoder asks for defaults,
 * so an empty object and a default response map to each other in both directions.
 */
package lorvenix.core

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

// Generated-style static serializer for MomentDetailResponse.
@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)
@kotlinx.serialization.Serializer(forClass = MomentDetailResponse::class)
object MomentDetailResponseSerializer : GeneratedSerializer<MomentDetailResponse> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.MomentDetailResponse", this, 3).apply {
            addElement("ok", isOptional = true)
            addElement("item", isOptional = true)
            addElement("message", isOptional = true)
        }

    /**
     * Order must match the descriptor indices: 0 Boolean, 1 nullable Moment serializer, 2 nullable
     * String.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val b = Boolean.serializer()
        val item = Moment.serializer()
        return arrayOf(b, item.nullable, String.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): MomentDetailResponse {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        // These starting values are what the result carries for keys absent from the input, which
        // is why no missing-field check follows the loop.
        var ok: Boolean = false
        var item: Moment? = null
        var message: String? = null

        while (true) {
            val index = input.decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            when (index) {
                0 -> ok = input.decodeBooleanElement(descriptor, 0)
                // The nested Moment is decoded with its own serializer; an explicit null leaves
                // item null.
                1 -> item = input.decodeNullableSerializableElement(descriptor, 1, Moment.serializer(), item)
                2 -> message = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), message)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)

        return MomentDetailResponse(
            ok = ok,
            item = item,
            message = message,
        )
    }

    /**
     * Example under default Json: ok = false, item = null and message = null encode as {}, while
     * ok = true with message "x" encodes as {"ok":true,"message":"x"}.
     */
    override fun serialize(encoder: Encoder, value: MomentDetailResponse) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // ok is written only when true, so a reader cannot tell false from an absent key.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.ok) {
            output.encodeBooleanElement(descriptor, 0, value.ok)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.item != null) {
            output.encodeNullableSerializableElement(descriptor, 1, Moment.serializer(), value.item)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.message != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.message)
        }
        output.endStructure(descriptor)
    }
}
