/*
 * Converts a DeviceListResponse to and from four optional elements: ok, items, summary and
 * message, indexed 0 to 3 alike in the descriptor, childSerializers and both methods. The items
 * element uses whatever serializer sits at index 1 of DeviceListResponse.lazySerializers, cast to
 * a list of DeviceSummary, while summary uses DeviceSummarySerializer directly. Decoding fills
 * locals from the keys that are present. Encoding writes only fields that differ from false, an
 * empty list or null, unless the format requests defaults.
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
object DeviceListResponseSerializer : GeneratedSerializer<DeviceListResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.DeviceListResponse", this, 4).apply {
        addElement("ok", isOptional = true)
        addElement("items", isOptional = true)
        addElement("summary", isOptional = true)
        addElement("message", isOptional = true)
    }
    /**
     * Index 1 reads the same lazy entry the two methods use, so changing that entry changes every
     * path at once. summary is wrapped as nullable because the field may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        DeviceListResponse.lazySerializers[1]!!.value,
        DeviceSummarySerializer.nullable,
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): DeviceListResponse {
        val dec = decoder.beginStructure(descriptor)
        val lazySerializers = DeviceListResponse.lazySerializers
        var bitMask0 = 0
        var localOk: Boolean = false
        // Stays null when the items key is absent; the model's empty default is used then.
        var localItems: List<DeviceSummary>? = null
        var localSummary: DeviceSummary? = null
        var localMessage: String? = null
        while (true) {
            when (val elementIndex = dec.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    localOk = dec.decodeBooleanElement(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    // items decodes as a non-nullable element, unlike summary and message. The
                    // cast is unchecked, so the entry must really produce a list of DeviceSummary.
                    localItems = dec.decodeSerializableElement(descriptor, 1, lazySerializers[1]!!.value as KSerializer<List<DeviceSummary>>, localItems)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                2 -> {
                    localSummary = dec.decodeNullableSerializableElement(descriptor, 2, DeviceSummarySerializer, localSummary)
                    bitMask0 = bitMask0 or (1 shl 2)
                }
                3 -> {
                    localMessage = dec.decodeNullableSerializableElement(descriptor, 3, String.serializer(), localMessage)
                    bitMask0 = bitMask0 or (1 shl 3)
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        dec.endStructure(descriptor)
        // A response with no items gets emptyList() through the elvis, so the model never receives
        // null items. For example, {"ok":true} gives ok = true, empty items, and null summary and
        // message.
        return DeviceListResponse(
            ok = localOk,
            items = localItems ?: emptyList(),
            summary = localSummary,
            message = localMessage,
        )
    }

    override fun serialize(encoder: Encoder, value: DeviceListResponse) {
        val output = encoder.beginStructure(descriptor)
        val lazySerializers = DeviceListResponse.lazySerializers
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.ok != false) {
            output.encodeBooleanElement(descriptor, 0, value.ok)
        }
        // List equality compares contents, so any empty list counts as the default and is omitted.
        // A non-empty list is written whatever the defaults setting.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.items != emptyList<DeviceSummary>()) {
            output.encodeSerializableElement(descriptor, 1, lazySerializers[1]!!.value as KSerializer<List<DeviceSummary>>, value.items)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.summary != null) {
            output.encodeNullableSerializableElement(descriptor, 2, DeviceSummarySerializer, value.summary)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.message != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.message)
        }
        output.endStructure(descriptor)
    }

}
