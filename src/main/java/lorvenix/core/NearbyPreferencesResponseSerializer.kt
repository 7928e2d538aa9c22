/*
 * Converts NearbyPreferencesResponse to and from a structured format through the
 * GeneratedSerializer interface. The descriptor fixes four element names and their indices, and
 * childSerializers, deserialize and serialize all address elements by those same indices. Decoding
 * starts from default values and overwrites only the elements present in the input. Encoding drops
 * any element still at its default unless the encoder asks for defaults.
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

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object NearbyPreferencesResponseSerializer : GeneratedSerializer<NearbyPreferencesResponse> {
    /**
     * Every element is added as optional (true), so input may omit any of them without a
     * MissingFieldException; indices 0 to 3 follow the order of addition.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.NearbyPreferencesResponse", this, 4).apply {
        addElement("ok", true)
        addElement("preferences", true)
        addElement("message", true)
        addElement("code", true)
    }

    /**
     * One serializer per descriptor element, in index order; preferences and the two strings are
     * nullable, ok is not.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        NearbyPreferencesSerializer.nullable,
        String.serializer().nullable,
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): NearbyPreferencesResponse {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        var index: Int
        // Fields absent from the input keep these default values
        var ok = false
        var preferences: NearbyPreferences? = null
        var message: String? = null
        var code: String? = null
        // Reads keys in whatever order the input gives them until decodeElementIndex returns -1,
        // the done marker; any index outside 0 to 3 raises UnknownFieldException.
        while (true) {
            index = input.decodeElementIndex(descriptor)
            when (index) {
                - 1 -> break
                0 -> ok = input.decodeBooleanElement(desc, 0)
                // Nullable elements accept an explicit null, and the current value is handed to
                // the decoder as the previous value.
                1 -> preferences = input.decodeNullableSerializableElement(desc, 1, NearbyPreferencesSerializer, preferences)
                2 -> message = input.decodeNullableSerializableElement(desc, 2, String.serializer(), message)
                3 -> code = input.decodeNullableSerializableElement(desc, 3, String.serializer(), code)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(desc)
        return NearbyPreferencesResponse(ok, preferences, message, code)
    }

    override fun serialize(encoder: Encoder, value: NearbyPreferencesResponse) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // An element is written only if the encoder wants defaults or the value differs from its
        // default; with ok false and all others null, a Json encoder that does not encode defaults
        // writes an empty object.
        if (output.shouldEncodeElementDefault(desc, 0) || value.ok) {
            output.encodeBooleanElement(desc, 0, value.ok)
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.preferences != null) {
            output.encodeNullableSerializableElement(desc, 1, NearbyPreferencesSerializer, value.preferences)
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.message != null) {
            output.encodeNullableSerializableElement(desc, 2, String.serializer(), value.message)
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.code != null) {
            output.encodeNullableSerializableElement(desc, 3, String.serializer(), value.code)
        }
        output.endStructure(desc)
    }
}
