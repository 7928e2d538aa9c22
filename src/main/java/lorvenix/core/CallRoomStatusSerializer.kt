/*
 * Reads and writes CallRoomStatus as a structure of eight elements, and every element may be
 * absent. The descriptor fixes each key's index, and childSerializers and both the decode and
 * encode paths use the same indices. deserialize starts every local from a default value and
 * overwrites only the elements the input contains, then builds the object. serialize leaves out
 * any value equal to that same default unless the format asks for defaults. The defaults in the
 * two methods must therefore stay identical, or a round trip would change values.
 */
package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/** [CallRoomStatus] serializer. */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CallRoomStatusSerializer : GeneratedSerializer<CallRoomStatus> {
    /**
     * Element order sets the index used everywhere below, so adding or reordering keys means
     * changing childSerializers, the when branches and the encode calls together.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.galnenia.lorvenix.core.CallRoomStatus") {
            element("roomId", String.serializer().descriptor, isOptional = true)
            element("conversationId", Int.serializer().descriptor, isOptional = true)
            element("type", String.serializer().descriptor, isOptional = true)
            element("state", String.serializer().descriptor, isOptional = true)
            element("ownerId", Int.serializer().descriptor, isOptional = true)
            element("calleeId", Int.serializer().nullable.descriptor, isOptional = true)
            element("endReason", String.serializer().nullable.descriptor, isOptional = true)
            element("endedAt", String.serializer().nullable.descriptor, isOptional = true)
        }

    /**
     * Position i must be the serializer for descriptor element i; only indices 5 to 7 are
     * nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            Int.serializer(),
            String.serializer(),
            String.serializer(),
            Int.serializer(),
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
        )

    override fun deserialize(decoder: Decoder): CallRoomStatus {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        // These starting values are what a missing key produces, e.g. input without "type" yields
        // "voice".
        var roomId: String = ""
        var conversationId: Int = 0
        var type: String = "voice"
        var state: String = ""
        var ownerId: Int = 0
        var calleeId: Int? = null
        var endReason: String? = null
        var endedAt: String? = null
        // decodeElementIndex returns the next present element's index, or DECODE_DONE once the
        // input structure ends; any other index is rejected below.
        var done1 = false
        while (!done1) {
            when (val index = input.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> { done1 = true }
                0 -> { roomId = input.decodeStringElement(desc, 0) }
                1 -> { conversationId = input.decodeIntElement(desc, 1) }
                2 -> { type = input.decodeStringElement(desc, 2) }
                3 -> { state = input.decodeStringElement(desc, 3) }
                4 -> { ownerId = input.decodeIntElement(desc, 4) }
                // The current value is passed as the previous one, and an explicit null in the
                // input sets calleeId to null.
                5 -> { calleeId = input.decodeNullableSerializableElement(desc, 5, Int.serializer(), calleeId) }
                6 -> { endReason = input.decodeNullableSerializableElement(desc, 6, String.serializer(), endReason) }
                7 -> { endedAt = input.decodeNullableSerializableElement(desc, 7, String.serializer(), endedAt) }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure must run before the object is built, so the decoder can finish reading the
        // structure.
        input.endStructure(desc)
        // Arguments are positional, so their order must match CallRoomStatus's constructor
        // parameters.
        return CallRoomStatus(roomId, conversationId, type, state, ownerId, calleeId, endReason, endedAt)
    }

    override fun serialize(encoder: Encoder, value: CallRoomStatus) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // Each field is written only when the format requests defaults or the value differs from
        // the decode default above, e.g. roomId "" is skipped by default.
        if (output.shouldEncodeElementDefault(desc, 0) || value.roomId != "") {
            output.encodeStringElement(desc, 0, value.roomId)
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.conversationId != 0) {
            output.encodeIntElement(desc, 1, value.conversationId)
        }
        // A type of "voice" is omitted unless defaults are forced, while "video" is always
        // written.
        if (output.shouldEncodeElementDefault(desc, 2) || value.type != "voice") {
            output.encodeStringElement(desc, 2, value.type)
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.state != "") {
            output.encodeStringElement(desc, 3, value.state)
        }
        if (output.shouldEncodeElementDefault(desc, 4) || value.ownerId != 0) {
            output.encodeIntElement(desc, 4, value.ownerId)
        }
        // A null calleeId is written as null only when defaults are forced; otherwise the key is
        // left out.
        if (output.shouldEncodeElementDefault(desc, 5) || value.calleeId != null) {
            output.encodeNullableSerializableElement(desc, 5, Int.serializer(), value.calleeId)
        }
        if (output.shouldEncodeElementDefault(desc, 6) || value.endReason != null) {
            output.encodeNullableSerializableElement(desc, 6, String.serializer(), value.endReason)
        }
        if (output.shouldEncodeElementDefault(desc, 7) || value.endedAt != null) {
            output.encodeNullableSerializableElement(desc, 7, String.serializer(), value.endedAt)
        }
        output.endStructure(desc)
    }
}
