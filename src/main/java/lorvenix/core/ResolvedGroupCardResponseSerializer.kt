/*
 * Converts ResolvedGroupCardResponse to and from five optional elements: ok, verification, group,
 * effective_permissions and message. The descriptor, childSerializers and both methods address
 * these elements by the same index, 0 to 4, so adding or moving an element means changing all four
 * places. Decoding reads indices from the decoder until DECODE_DONE. It keeps each value in a
 * local that starts at its default and builds the response after endStructure. Encoding writes an
 * element only when it differs from its default or when the encoder asks for defaults, so an
 * all-default response encodes as an empty structure.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.json.JsonObject

@OptIn(InternalSerializationApi::class)
object ResolvedGroupCardResponseSerializer : GeneratedSerializer<ResolvedGroupCardResponse> {
    /**
     * Of the nested elements, only verification is non-nullable; group, effective_permissions and
     * message accept an explicit null.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnenia.lorvenix.core.ResolvedGroupCardResponse") {
        element("ok", Boolean.serializer().descriptor, isOptional = true)
        element("verification", GroupCardVerificationSerializer.descriptor, isOptional = true)
        element("group", GroupSerializer.nullable.descriptor, isOptional = true)
        // effective_permissions is kept as a raw JsonObject, so its keys pass through without a
        // typed model.
        element("effective_permissions", JsonObject.serializer().nullable.descriptor, isOptional = true)
        element("message", String.serializer().nullable.descriptor, isOptional = true)
    }

    /**
     * Order matches the descriptor; verification uses its serializer without a nullable wrapper,
     * unlike the three elements after it.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Boolean.serializer(),
            GroupCardVerificationSerializer,
            GroupSerializer.nullable,
            JsonObject.serializer().nullable,
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): ResolvedGroupCardResponse {
        val structDecoder = decoder.beginStructure(descriptor)
        var index = -1
        // ok starts at false, which is the value kept when the body has no "ok" key.
        var ok = false
        // verification stays null until read, and the constructor call below replaces null with a
        // fresh GroupCardVerification().
        var verification: GroupCardVerification? = null
        var group: Group? = null
        var effectivePermissions: JsonObject? = null
        var message: String? = null
        // Bit i is set once element i has been read
        var bitMask0 = 0
        
        loop@ while (true) {
            index = structDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    ok = structDecoder.decodeBooleanElement(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    // The current local is passed as the previous value, as the library's
                    // element-decoding contract expects; it is null on the first read.
                    verification = structDecoder.decodeSerializableElement(descriptor, 1, GroupCardVerificationSerializer, verification)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                2 -> {
                    // An explicit null for group gives the same result as an absent key: group
                    // stays null.
                    group = structDecoder.decodeNullableSerializableElement(descriptor, 2, GroupSerializer, group)
                    bitMask0 = bitMask0 or (1 shl 2)
                }
                3 -> {
                    // The permissions object is decoded as a whole JsonObject, with no check of
                    // its contents here.
                    effectivePermissions = structDecoder.decodeNullableSerializableElement(descriptor, 3, JsonObject.serializer(), effectivePermissions)
                    bitMask0 = bitMask0 or (1 shl 3)
                }
                4 -> {
                    message = structDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), message)
                    bitMask0 = bitMask0 or (1 shl 4)
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        
        structDecoder.endStructure(descriptor)
        // A field with its bit clear was not read and keeps the model's default: a body with only
        // "ok" (mask 1) gets a default verification.
        return ResolvedGroupCardResponse(ok, verification ?: GroupCardVerification(), group, effectivePermissions, message)
    }

    override fun serialize(encoder: Encoder, value: ResolvedGroupCardResponse) {
        val structEncoder = encoder.beginStructure(descriptor)
        // Example: with a Json format whose encodeDefaults is false, ok = false is left out and ok
        // = true is written.
        if (structEncoder.shouldEncodeElementDefault(descriptor, 0) || value.ok != false) {
            structEncoder.encodeBooleanElement(descriptor, 0, value.ok)
        }
        // A new GroupCardVerification() is built for each comparison, and equals decides it; a
        // value equal to the default is skipped.
        if (structEncoder.shouldEncodeElementDefault(descriptor, 1) || value.verification != GroupCardVerification()) {
            structEncoder.encodeSerializableElement(descriptor, 1, GroupCardVerificationSerializer, value.verification)
        }
        // When defaults are requested, a null group is still written, as an explicit null.
        if (structEncoder.shouldEncodeElementDefault(descriptor, 2) || value.group != null) {
            structEncoder.encodeNullableSerializableElement(descriptor, 2, GroupSerializer, value.group)
        }
        if (structEncoder.shouldEncodeElementDefault(descriptor, 3) || value.effectivePermissions != null) {
            structEncoder.encodeNullableSerializableElement(descriptor, 3, JsonObject.serializer(), value.effectivePermissions)
        }
        if (structEncoder.shouldEncodeElementDefault(descriptor, 4) || value.message != null) {
            structEncoder.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.message)
        }
        structEncoder.endStructure(descriptor)
    }
}
