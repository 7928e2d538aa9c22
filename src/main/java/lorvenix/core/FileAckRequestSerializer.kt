/*
 * Converts FileAckRequest to and from a structured encoding with the elements file_id, message_id,
 * sha256 and byte_count, all four required. deserialize takes elements in whatever order the
 * decoder gives them and sets one bit of a mask for each. It fails if any bit is unset. serialize
 * always writes all four elements in index order.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object FileAckRequestSerializer : GeneratedSerializer<FileAckRequest> {
    /**
     * The order of addElement calls fixes the indexes 0 to 3 that both deserialize and serialize
     * use. False marks each element as non-optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.FileAckRequest", this, 4).apply {
        addElement("file_id", false)
        addElement("message_id", false)
        addElement("sha256", false)
        addElement("byte_count", false)
    }

    /**
     * Entries follow the descriptor indexes: Int, Int, String, Long.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), Int.serializer(), String.serializer(), Long.serializer())

    override fun deserialize(decoder: Decoder): FileAckRequest {
        val input = decoder.beginStructure(descriptor)
        // Bit i is set once element i is read. For example, reading only file_id and sha256 gives
        // 1 or 4 = 5, which fails the check against 15.
        var seen = 0
        var fileId = 0
        var messageId = 0
        var sha256 = ""
        var byteCount = 0L
        var keepReading = true
        // Reads until DECODE_DONE. An index outside 0 to 3 throws UnknownFieldException. A
        // repeated element overwrites the earlier value.
        while (keepReading) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> keepReading = false
                0 -> {
                    fileId = input.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    messageId = input.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    sha256 = input.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    byteCount = input.decodeLongElement(descriptor, 3)
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the required-field check, so the missing-field error
        // comes after the input is fully consumed.
        input.endStructure(descriptor)
        // All four elements are required
        if ((seen and 15) != 15) throwMissingFieldException(seen, 15, descriptor)
        return FileAckRequest(fileId, messageId, sha256, byteCount)
    }

    /**
     * None of the elements has a default, so each is written unconditionally.
     */
    override fun serialize(encoder: Encoder, value: FileAckRequest) {
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.fileId)
        output.encodeIntElement(descriptor, 1, value.messageId)
        output.encodeStringElement(descriptor, 2, value.sha256)
        output.encodeLongElement(descriptor, 3, value.byteCount)
        output.endStructure(descriptor)
    }
}
