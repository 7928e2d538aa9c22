/*
 * Converts a ReportRequest to and from five elements whose serial names are snake_case keys, such
 * as "target_type" for targetType. Decoding gathers whatever elements arrive, in any order, into
 * local variables, tracks their presence in a bit mask and then builds the object. Encoding always
 * writes the first four elements in index order and skips reportDetail when it is empty and
 * defaults are not forced. The descriptor, childSerializers, deserialize and serialize all share
 * the same index numbering, so reordering elements means changing all four together.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ReportRequestSerializer : GeneratedSerializer<ReportRequest> {
    /**
     * One serializer per element in descriptor order: four strings, with the Int for target_id at
     * index 2.
     */
    override final fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        val intSerializer = Int.serializer()
        return arrayOf(stringSerializer, stringSerializer, intSerializer, stringSerializer, stringSerializer)
    }

    override final val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.ReportRequest", ReportRequestSerializer, 5).apply {
            addElement("action", true)
            // target_type and target_id are registered as non-optional in the descriptor, while
            // the other three are optional.
            addElement("target_type", false)
            addElement("target_id", false)
            addElement("report_reason", true)
            addElement("report_detail", true)
        }

    override fun deserialize(decoder: Decoder): ReportRequest {
        var bitMask0: Int = 0
        var action: String? = null
        var targetType: String? = null
        // targetId is an Int, so it starts at 0 rather than null and keeps 0 when target_id is
        // absent.
        var targetId: Int = 0
        var reportReason: String? = null
        var reportDetail: String? = null
        val classDescriptor: SerialDescriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(classDescriptor)
        while (true) {
            // This yields the next present element's index, or -1 when the input is done; an index
            // above 4 raises UnknownFieldException.
            val notDone = composite.decodeElementIndex(classDescriptor)
            if (notDone != -1) {
                when (notDone) {
                    0 -> {
                        action = composite.decodeStringElement(classDescriptor, 0)
                        bitMask0 = bitMask0 or 1
                        continue
                    }
                    1 -> {
                        targetType = composite.decodeStringElement(classDescriptor, 1)
                        bitMask0 = bitMask0 or 2
                        continue
                    }
                    2 -> {
                        // The value is read as an Int element, so a non-integer target_id fails in
                        // the decoder before it is ever stored.
                        targetId = composite.decodeIntElement(classDescriptor, 2)
                        bitMask0 = bitMask0 or 4
                        continue
                    }
                    3 -> {
                        reportReason = composite.decodeStringElement(classDescriptor, 3)
                        bitMask0 = bitMask0 or 8
                        continue
                    }
                    4 -> {
                        reportDetail = composite.decodeStringElement(classDescriptor, 4)
                        bitMask0 = bitMask0 or 16
                        continue
                    }
                    else -> throw UnknownFieldException(notDone)
                }
            } else {
                break
            }
        }
        // Absent strings become "" through the elvis fallbacks. In the mask, action is bit 1 and
        // reportDetail is bit 16, so an input carrying only action and target_id gives bitMask0 =
        // 1 + 4 = 5.
        composite.endStructure(classDescriptor)
        // bitMask0 marks which fields were present, so the constructor can apply defaults
        return ReportRequest(bitMask0, action ?: "", targetId, targetType ?: "", reportReason ?: "", reportDetail ?: "")
    }

    override fun serialize(encoder: Encoder, value: ReportRequest) {
        val classDescriptor: SerialDescriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(classDescriptor)
        // action, target_type, target_id and report_reason are written on every call, even when a
        // string is empty.
        composite.encodeStringElement(classDescriptor, 0, value.action)
        composite.encodeStringElement(classDescriptor, 1, value.targetType)
        composite.encodeIntElement(classDescriptor, 2, value.targetId)
        composite.encodeStringElement(classDescriptor, 3, value.reportReason)
        val reportDetail: String = value.reportDetail
        // An empty reportDetail is omitted unless defaults are forced, so {detail ""} produces
        // four keys and {detail "spam"} produces five.
        if (composite.shouldEncodeElementDefault(classDescriptor, 4) || reportDetail != "") {
            composite.encodeStringElement(classDescriptor, 4, value.reportDetail)
        }
        composite.endStructure(classDescriptor)
    }
}
