/*
 * Decodes and encodes UserPreferencesResponse by hand through the kotlinx.serialization element
 * API, over a descriptor with four elements: ok, snapshot, message and code. deserialize takes
 * elements in whatever order the decoder reports them and keeps defaults for absent ones.
 * serialize writes a field only when it differs from its default or the format asks for defaults.
 */
package lorvenix.core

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

@OptIn(InternalSerializationApi::class)
object UserPreferencesResponseSerializer : GeneratedSerializer<UserPreferencesResponse> {
    /**
     * The element order sets indices 0 to 3, which childSerializers, deserialize and serialize all
     * rely on. Marking every element optional lets input omit any of them.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.galnenia.lorvenix.core.UserPreferencesResponse", this, 4,
    ).apply {
        addElement("ok", isOptional = true)
        addElement("snapshot", isOptional = true)
        addElement("message", isOptional = true)
        addElement("code", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(), UserPreferencesSnapshotSerializer.nullable, String.serializer().nullable, String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): UserPreferencesResponse {
        val input = decoder.beginStructure(descriptor)
        // Absent fields keep these starting values, so ok is false and the other three fields are
        // null.
        var present = 0; var ok = false
        var snapshot: UserPreferencesSnapshot? = null; var message: String? = null; var code: String? = null
        var keepReading = true
        while (keepReading) {
            // Loops until DECODE_DONE, so fields may arrive in any order, and any index other than
            // 0 to 3 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> keepReading = false
                0 -> { ok = input.decodeBooleanElement(descriptor, 0); present = present or 1 }
                1 -> { snapshot = input.decodeNullableSerializableElement(descriptor, 1,UserPreferencesSnapshotSerializer, snapshot); present = present or 2 }
                2 -> { message = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), message); present = present or 4 }
                3 -> { code = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), code); present = present or 8 }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return UserPreferencesResponse(ok, snapshot, message, code)
    }

    override fun serialize(encoder: Encoder, value: UserPreferencesResponse) {
        val output = encoder.beginStructure(descriptor)
        // A response with ok false and every other field null therefore encodes with no fields at
        // all when the format does not request defaults.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.ok != false) output.encodeBooleanElement(descriptor, 0, value.ok)
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.snapshot != null) output.encodeNullableSerializableElement(descriptor, 1,UserPreferencesSnapshotSerializer, value.snapshot)
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.message != null) output.encodeNullableSerializableElement(descriptor, 2,String.serializer(), value.message)
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.code != null) output.encodeNullableSerializableElement(descriptor, 3,
            String.serializer(), value.code)
        output.endStructure(descriptor)
    }
}
