/*
 * Converts CallRoomStatusResponse to and from a structure with four optional keys: code, data,
 * message and error. Their positions 0 to 3 tie together the descriptor, childSerializers and the
 * constructor arguments. Decoding starts every property at its model default and overwrites only
 * the keys that appear. Encoding writes a key only when its value differs from that default or the
 * format asks for defaults, so an omitted key decodes back to the same value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object CallRoomStatusResponseSerializer : GeneratedSerializer<CallRoomStatusResponse> {
    /**
     * Element order here fixes the indices that every decode and encode branch below relies on.
     * Inserting a key means renumbering all of them.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.CallRoomStatusResponse", CallRoomStatusResponseSerializer, 4).also {
            it.addElement("code", isOptional = true)
            it.addElement("data", isOptional = true)
            it.addElement("message", isOptional = true)
            it.addElement("error", isOptional = true)
        }

    /**
     * Entries must follow descriptor order. Each nullable wrapper matches a property that may be
     * null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        CallRoomStatusSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): CallRoomStatusResponse =
        decoder.decodeStructure(descriptor) {
            var bitMask0 = 0
            // An absent code keeps the model's default, -1, and bit 0x1 stays clear.
            var code = -1
            var data: CallRoomStatus? = null
            var message: String? = null
            var error: String? = null
            var index = 1
            // decodeElementIndex returns -1 once the input has no more keys, which ends the loop.
            // Any index outside 0 to 3 throws UnknownFieldException.
            while (index != 0) {
                when (val elementIndex = decodeElementIndex(descriptor)) {
                    0 -> { code = decodeIntElement(descriptor, 0); bitMask0 = bitMask0 or 0x1 }
                    1 -> { data = decodeNullableSerializableElement(descriptor, 1, CallRoomStatusSerializer, data); bitMask0 = bitMask0 or 0x2 }
                    2 -> { message = decodeNullableSerializableElement(descriptor, 2, StringSerializer, message); bitMask0 = bitMask0 or 0x4 }
                    3 -> { error = decodeNullableSerializableElement(descriptor, 3, StringSerializer, error); bitMask0 = bitMask0 or 0x8 }
                    -1 -> index = 0
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
            // Keys may arrive in any order, but the constructor always receives them by position.
            CallRoomStatusResponse(code, data, message, error)
        }

    override fun serialize(encoder: Encoder, value: CallRoomStatusResponse) {
        encoder.encodeStructure(descriptor) {
            // Example: when defaults are not encoded, a response whose code is -1 and whose other
            // three values are null writes an empty object.
            if (shouldEncodeElementDefault(descriptor, 0) || value.code != -1) {
                encodeIntElement(descriptor, 0, value.code)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.data != null) {
                encodeNullableSerializableElement(descriptor, 1, CallRoomStatusSerializer, value.data)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.message != null) {
                encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.message)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.error != null) {
                encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.error)
            }
        }
    }
}
