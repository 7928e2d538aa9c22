/*
 * Serializer for DeviceSummary with four optional Int counters: total, trusted, blocked and
 * active. deserialize begins every counter at 0 and reads elements by index. It records which
 * indices it saw in a bit mask and passes that mask to the DeviceSummary constructor. serialize
 * writes a counter only when it is non-zero or when the format asks for defaults, so a decoded
 * object with zero counts re-encodes with fewer keys.
 */
package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object DeviceSummarySerializer : kotlinx.serialization.internal.GeneratedSerializer<DeviceSummary> {
    /**
     * The four elements are flagged optional, so any of them may be absent from the input, and
     * indices 0 to 3 map to total, trusted, blocked and active.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.galnenia.lorvenix.core.DeviceSummary",
        this, 4
    ).apply {
        addElement("total", true)
        addElement("trusted", true)
        addElement("blocked", true)
        addElement("active", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer())

    override fun deserialize(decoder: Decoder): DeviceSummary {
        // Each decoded element sets bit 1 shl its index, so reading only total and active gives
        // 0x1 or 0x8 = 0x9.
        var seen1 = 0
        var total = 0
        var trusted = 0
        var blocked = 0
        var active = 0
        val dec = decoder.beginStructure(descriptor)
        var cont = true
        while (cont) {
            when (val idx = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> cont = false
                0 -> { total = dec.decodeIntElement(descriptor, 0); seen1 = seen1 or 0x1 }
                1 -> { trusted = dec.decodeIntElement(descriptor, 1); seen1 = seen1 or 0x2 }
                2 -> { blocked = dec.decodeIntElement(descriptor, 2); seen1 = seen1 or 0x4 }
                3 -> { active = dec.decodeIntElement(descriptor, 3); seen1 = seen1 or 0x8 }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        // The presence mask goes in as the first constructor argument, ahead of the four values.
        return DeviceSummary(seen1, total, trusted, blocked, active)
    }

    override fun serialize(encoder: Encoder, value: DeviceSummary) {
        val output = encoder.beginStructure(descriptor)
        // If total is 0 it is left out unless the format requests defaults, and if total is 3 it
        // is always written; the same rule applies to the three checks below.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.total != 0) {
            output.encodeIntElement(descriptor, 0, value.total)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.trusted != 0) {
            output.encodeIntElement(descriptor, 1, value.trusted)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.blocked != 0) {
            output.encodeIntElement(descriptor, 2, value.blocked)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.active != 0) {
            output.encodeIntElement(descriptor, 3, value.active)
        }
        output.endStructure(descriptor)
    }
}
