/*
 * Converts ChatReceiptSummary to and from a four-field structure with the wire names
 * delivered_count, read_count, first_delivered_at and last_read_at. Indices 0 to 3 come from the
 * descriptor's addElement order and are shared by childSerializers, serialize and deserialize. All
 * four fields are optional: the counts fall back to 0 and the two time strings to null.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ChatReceiptSummarySerializer : GeneratedSerializer<ChatReceiptSummary> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.ChatReceiptSummary", this, 4).apply {
            // The true flag marks each element optional, so a missing key decodes to its fallback
            // instead of failing.
            addElement("delivered_count", true)
            addElement("read_count", true)
            addElement("first_delivered_at", true)
            addElement("last_read_at", true)
        }

    /**
     * Counts use the non-null Int serializer, while the two time strings are nullable, matching
     * the property types.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        Int.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
    )

    /**
     * A count is left out when it is 0 and a time when it is null, unless
     * shouldEncodeElementDefault asks for defaults. For example, deliveredCount = 3 with readCount
     * = 0 writes delivered_count plus any non-null times, but no read_count.
     */
    override fun serialize(encoder: Encoder, value: ChatReceiptSummary) {
        val structure = encoder.beginStructure(descriptor)
        if (structure.shouldEncodeElementDefault(descriptor, 0) || value.deliveredCount != 0) structure.encodeIntElement(descriptor, 0, value.deliveredCount)
        if (structure.shouldEncodeElementDefault(descriptor, 1) || value.readCount != 0) structure.encodeIntElement(descriptor, 1, value.readCount)
        if (structure.shouldEncodeElementDefault(descriptor, 2) || value.firstDeliveredAt != null) structure.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.firstDeliveredAt)
        if (structure.shouldEncodeElementDefault(descriptor, 3) || value.lastReadAt != null) structure.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.lastReadAt)
        structure.endStructure(descriptor)
    }

    /**
     * Reads entries by index until DECODE_DONE. A count key seen twice keeps the later value, and
     * any index outside 0..3 throws UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): ChatReceiptSummary {
        val structure = decoder.beginStructure(descriptor)
        // Bit n is set once index n has been decoded, from 0x1 through 0x8.
        var bitMask0 = 0
        var deliveredCount: Int = 0
        var readCount: Int = 0
        var firstDeliveredAt: String? = null
        var lastReadAt: String? = null
        var keepDecoding = true
        while (keepDecoding) {
            when (val elementIndex = structure.decodeElementIndex(descriptor)) {
                DECODE_DONE -> keepDecoding = false
                0 -> {
                    deliveredCount = structure.decodeIntElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    readCount = structure.decodeIntElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    firstDeliveredAt = structure.decodeNullableSerializableElement(descriptor, 2, String.serializer(), firstDeliveredAt)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    lastReadAt = structure.decodeNullableSerializableElement(descriptor, 3, String.serializer(), lastReadAt)
                    bitMask0 = bitMask0 or 0x8
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        // The structure is closed after the loop, and the result is then built from the locals,
        // which still hold 0 or null for anything absent.
        structure.endStructure(descriptor)
        return ChatReceiptSummary(
            deliveredCount = deliveredCount,
            readCount = readCount,
            firstDeliveredAt = firstDeliveredAt,
            lastReadAt = lastReadAt,
        )
    }
}
