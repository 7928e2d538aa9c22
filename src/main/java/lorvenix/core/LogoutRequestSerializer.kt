/*
 * Serializer for LogoutRequest, which has a single optional boolean element, all_devices. Decoding
 * starts from false and overwrites it only when the element appears. Encoding omits it when it is
 * false unless the format asks for defaults, so false and absent both decode to false.
 */
package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object LogoutRequestSerializer : GeneratedSerializer<LogoutRequest> {
    /**
     * Index 0 here is the index that deserialize matches and serialize writes.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.LogoutRequest", this, 1).apply {
        addElement("all_devices", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Boolean.serializer())
    }

    override fun deserialize(decoder: Decoder): LogoutRequest {
        val input = decoder.beginStructure(descriptor)
        var allDevices = false
        var running = true

        // -1 ends the loop. Any index other than 0 throws UnknownFieldException.
        while (running) {
            when (val field = input.decodeElementIndex(descriptor)) {
                -1 -> running = false
                0 -> allDevices = input.decodeBooleanElement(descriptor, field)
                else -> throw UnknownFieldException(field)
            }
        }
        input.endStructure(descriptor)

        // The value is passed positionally, so the constructor's first parameter must be
        // allDevices.
        return LogoutRequest(
            allDevices,
        )
    }

    override fun serialize(encoder: Encoder, value: LogoutRequest) {
        val output = encoder.beginStructure(descriptor)
        // Example: allDevices = true is always written as true, while false is skipped unless
        // shouldEncodeElementDefault returns true.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.allDevices) {
            output.encodeBooleanElement(descriptor, 0, value.allDevices)
        }
        output.endStructure(descriptor)
    }
}
