/*
 * Converts DeviceActionRequest to and from a three-field structure whose wire names are action,
 * device_id and reason. Decoding reads elements in whatever order the format yields them, keeps
 * the value for each slot and builds the object once the format signals DECODE_DONE. Encoding
 * always writes action and device_id, and writes reason only when needed. The descriptor's element
 * order fixes the indices 0 to 2, which both paths and childSerializers share.
 */
package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object DeviceActionRequestSerializer : GeneratedSerializer<DeviceActionRequest> {
    /**
     * The serial name carries a com.galnenia prefix, unlike the Kotlin package; device_id is the
     * wire name of deviceId.
     */
    public override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnenia.lorvenix.core.DeviceActionRequest") {
        element("action", String.serializer().descriptor)
        element("device_id", String.serializer().descriptor)
        element("reason", String.serializer().nullable.descriptor, isOptional = true)
    }

    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer().nullable)

    public override fun deserialize(decoder: Decoder): DeviceActionRequest  {
        val descriptor: SerialDescriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // An element missing from the input keeps its start value, so an absent action or
        // device_id decodes as an empty string.
        var action: String = ""
        var deviceId: String = ""
        var reason: String? = null
        var decoding: Boolean = true
        while (decoding) {
            when (val index: Int = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> action = composite.decodeStringElement(descriptor, 0)
                1 -> deviceId = composite.decodeStringElement(descriptor, 1)
                // The current reason is passed in as the previous value for this element.
                2 -> reason = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), reason)
                else -> throw SerializationException("Unknown element index $index")
            }
        }
        // Ends the structure so the decoder can finish reading it.
        composite.endStructure(descriptor)
        return DeviceActionRequest(action, deviceId, reason)
    }

    public override fun serialize(encoder: Encoder, `value`: DeviceActionRequest) {
        val descriptor: SerialDescriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.action)
        composite.encodeStringElement(descriptor, 1, value.deviceId)
        // A null reason is omitted unless the format asks for defaults, e.g. Json with
        // encodeDefaults.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.reason != null) composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.reason)
        composite.endStructure(descriptor)
    }
}
