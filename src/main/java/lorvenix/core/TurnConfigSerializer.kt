/*
 * Converts TurnConfig by hand through four optional elements in a fixed index order: iceServers
 * (0), iceTransportPolicy (1), credentialType (2) and credentialExpiresAt (3). The list element
 * uses the serializer cached at TurnConfig.serializers[0], and deserialize treats its result as a
 * List<JsonObject>. Decoding starts from an empty list and nulls. Encoding leaves out an empty
 * list or a null unless the encoder asks for defaults, so those values travel as absent keys.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.json.JsonObject

@OptIn(InternalSerializationApi::class)
internal object TurnConfigSerializer : GeneratedSerializer<TurnConfig> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnenia.lorvenix.core.TurnConfig") {
        // Reading .value here builds the lazily created list serializer when this object is
        // initialized. childSerializers, deserialize and serialize fetch the same Lazy, so all of
        // them use one instance.
        element("iceServers", TurnConfig.serializers[0].value.descriptor, isOptional = true)
        // The .nullable descriptors mark elements 1..3 as accepting null, matching the
        // decodeNullableSerializableElement and encodeNullableSerializableElement calls.
        element("iceTransportPolicy", String.serializer().descriptor.nullable, isOptional = true)
        element("credentialType", String.serializer().descriptor.nullable, isOptional = true)
        element("credentialExpiresAt", Long.serializer().descriptor.nullable, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringNullable = String.serializer().nullable
        return arrayOf(
            TurnConfig.serializers[0].value,
            stringNullable,
            stringNullable,
            Long.serializer().nullable,
        )
    }

    override fun deserialize(decoder: Decoder): TurnConfig {
        var iceServers: List<JsonObject> = emptyList()
        var iceTransportPolicy: String? = null
        var credentialType: String? = null
        var credentialExpiresAt: Long? = null
        val input = decoder.beginStructure(descriptor)
        while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                // Index 0 is read with the same list serializer the descriptor declares; if
                // iceServers is absent, this branch never runs and the list stays empty.
                0 -> iceServers = input.decodeSerializableElement(descriptor, 0, TurnConfig.serializers[0].value, iceServers)
                // An explicit null and an absent key both leave the field null, so the two cases
                // end up indistinguishable.
                1 -> iceTransportPolicy = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), iceTransportPolicy)
                2 -> credentialType = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), credentialType)
                3 -> credentialExpiresAt = input.decodeNullableSerializableElement(descriptor, 3, Long.serializer(), credentialExpiresAt)
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        input.endStructure(descriptor)
        return TurnConfig(
            iceServers = iceServers,
            iceTransportPolicy = iceTransportPolicy,
            credentialType = credentialType,
            credentialExpiresAt = credentialExpiresAt,
        )
    }

    override fun serialize(encoder: Encoder, value: TurnConfig) {
        val output = encoder.beginStructure(descriptor)
        // Equality with emptyList() holds for any empty list, so an empty iceServers is skipped.
        // For example, a config with no servers and only credentialType set encodes just
        // credentialType when defaults are off.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.iceServers != emptyList<JsonObject>()) {
            output.encodeSerializableElement(descriptor, 0, TurnConfig.serializers[0].value, value.iceServers)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.iceTransportPolicy != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.iceTransportPolicy)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.credentialType != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.credentialType)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.credentialExpiresAt != null) {
            output.encodeNullableSerializableElement(descriptor, 3, Long.serializer(), value.credentialExpiresAt)
        }
        output.endStructure(descriptor)
    }
}
