/*
 * Converts a ChatEventActionResponse to and from a structured form with ten fields, using the
 * snake_case names in its descriptor. The descriptor, childSerializers and both directions share
 * one index per field, from 0 for ok to 9 for code, so adding or reordering a field means updating
 * all of them together. Every field is optional. Decoding starts each field at false or null, and
 * encoding skips a field still at that value unless the format asks for defaults.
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
object ChatEventActionResponseSerializer : GeneratedSerializer<ChatEventActionResponse> {
    /**
     * The serial name, element count and element names define the wire shape. The count of 10 must
     * equal the number of addElement calls, and each name's position is the index the other
     * methods use. Marking every element optional lets the input omit any key.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.ChatEventActionResponse", this, 10).apply {
        addElement("ok", isOptional = true)
        addElement("updated_count", isOptional = true)
        addElement("state", isOptional = true)
        addElement("event_id", isOptional = true)
        addElement("active", isOptional = true)
        addElement("expires_in", isOptional = true)
        addElement("revision", isOptional = true)
        addElement("updated_at", isOptional = true)
        addElement("message", isOptional = true)
        addElement("code", isOptional = true)
    }
    /**
     * Entry i describes element i and must stay in descriptor order. ok is the only non-nullable
     * entry, which matches its Boolean field being read with decodeBooleanElement while the other
     * nine use nullable element decoding.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        Int.serializer().nullable,
        String.serializer().nullable,
        Int.serializer().nullable,
        Boolean.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
    )

    /**
     * Reads keys in whatever order the input gives them and stores each in its local. The response
     * is built only once the decoder reports the structure finished. A key that never appears
     * keeps its starting value, so input holding only "ok": true gives ok = true and the other
     * nine fields null.
     */
    override fun deserialize(decoder: Decoder): ChatEventActionResponse {
        val dec = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var localOk: Boolean = false
        var localUpdatedCount: Int? = null
        var localState: String? = null
        var localEventId: Int? = null
        var localActive: Boolean? = null
        var localExpiresIn: Int? = null
        var localRevision: Int? = null
        var localUpdatedAt: String? = null
        var localMessage: String? = null
        var localCode: String? = null
        while (true) {
            // -1 is the decoder's done marker. Any index outside 0..9 is rejected with
            // UnknownFieldException rather than ignored.
            when (val elementIndex = dec.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    localOk = dec.decodeBooleanElement(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    // An explicit null in the input decodes to null here, the same as an absent
                    // key. Each occurrence reassigns the local, so a repeated key keeps its last
                    // value.
                    localUpdatedCount = dec.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), localUpdatedCount)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                2 -> {
                    localState = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), localState)
                    bitMask0 = bitMask0 or (1 shl 2)
                }
                3 -> {
                    localEventId = dec.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), localEventId)
                    bitMask0 = bitMask0 or (1 shl 3)
                }
                4 -> {
                    localActive = dec.decodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), localActive)
                    bitMask0 = bitMask0 or (1 shl 4)
                }
                5 -> {
                    localExpiresIn = dec.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), localExpiresIn)
                    bitMask0 = bitMask0 or (1 shl 5)
                }
                6 -> {
                    localRevision = dec.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), localRevision)
                    bitMask0 = bitMask0 or (1 shl 6)
                }
                7 -> {
                    localUpdatedAt = dec.decodeNullableSerializableElement(descriptor, 7, String.serializer(), localUpdatedAt)
                    bitMask0 = bitMask0 or (1 shl 7)
                }
                8 -> {
                    localMessage = dec.decodeNullableSerializableElement(descriptor, 8, String.serializer(), localMessage)
                    bitMask0 = bitMask0 or (1 shl 8)
                }
                9 -> {
                    localCode = dec.decodeNullableSerializableElement(descriptor, 9, String.serializer(), localCode)
                    bitMask0 = bitMask0 or (1 shl 9)
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        // endStructure must come after the loop so the decoder finishes the object before the
        // result is built.
        dec.endStructure(descriptor)
        return ChatEventActionResponse(
            ok = localOk,
            updatedCount = localUpdatedCount,
            state = localState,
            eventId = localEventId,
            active = localActive,
            expiresIn = localExpiresIn,
            revision = localRevision,
            updatedAt = localUpdatedAt,
            message = localMessage,
            code = localCode,
        )
    }

    /**
     * Writes fields in index order. Each is written only when the encoder wants defaults or the
     * value differs from its decoding start value. With ok = false and all nulls, default output
     * is an empty structure; with ok = true and message = "x", just those two keys are written.
     */
    override fun serialize(encoder: Encoder, value: ChatEventActionResponse) {
        val output = encoder.beginStructure(descriptor)
        // ok is compared against false rather than null because it is the one non-null field.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.ok != false) {
            output.encodeBooleanElement(descriptor, 0, value.ok)
        }
        // Nullable fields are tested against null, so a present zero such as updated_count = 0 is
        // still written.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.updatedCount != null) {
            output.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.updatedCount)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.state != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.state)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.eventId != null) {
            output.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.eventId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.active != null) {
            output.encodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), value.active)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.expiresIn != null) {
            output.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), value.expiresIn)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.revision != null) {
            output.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), value.revision)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.updatedAt != null) {
            output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.updatedAt)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.message != null) {
            output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.message)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.code != null) {
            output.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.code)
        }
        output.endStructure(descriptor)
    }

}
