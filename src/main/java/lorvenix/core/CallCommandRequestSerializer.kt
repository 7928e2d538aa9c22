/*
 * Serializer for CallCommandRequest, whose two fields, reason and deviceId, are both optional.
 * deserialize starts from the defaults "manual_end" and null and reads elements by index until
 * DECODE_DONE, so a key missing from the input keeps its default. serialize leaves out a field
 * equal to its default unless the format asks for defaults. The element order in the descriptor,
 * the entries in childSerializers and the indices 0 and 1 used in both methods have to stay in
 * step.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CallCommandRequestSerializer : kotlinx.serialization.internal.GeneratedSerializer<CallCommandRequest> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.galnenia.lorvenix.core.CallCommandRequest",
        this, 2
    ).apply {
        addElement("reason", true)
        addElement("deviceId", true)
    }

    /**
     * The entries follow the descriptor's order: index 0 is a non-null String for reason, and
     * index 1 is a nullable String for deviceId.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer().nullable)

    override fun deserialize(decoder: Decoder): CallCommandRequest {
        var seen1 = 0
        // These starting values match the defaults that serialize leaves out, so a round trip
        // keeps an omitted field.
        var reason = "manual_end"
        var deviceId: String? = null
        val dec = decoder.beginStructure(descriptor)
        var cont = true
        while (cont) {
            when (val idx = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> cont = false
                0 -> { reason = dec.decodeStringElement(descriptor, 0); seen1 = seen1 or 0x1 }
                // The current deviceId goes in as the previous value, so the element can also
                // decode to an explicit null.
                1 -> { deviceId = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), deviceId); seen1 = seen1 or 0x2 }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        return CallCommandRequest(reason, deviceId)
    }

    override fun serialize(encoder: Encoder, value: CallCommandRequest) {
        val output = encoder.beginStructure(descriptor)
        // A reason of "manual_end" is written only if the format requests defaults; "busy" is
        // always written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.reason != "manual_end") {
            output.encodeStringElement(descriptor, 0, value.reason)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.deviceId != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.deviceId)
        }
        output.endStructure(descriptor)
    }
}
