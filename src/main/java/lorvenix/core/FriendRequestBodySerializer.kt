/*
 * Serializer for FriendRequestBody, where target_user_id is required and message is optional.
 * deserialize collects both fields in any order and records presence bits. After the structure
 * closes it throws MissingFieldException if the target was never read. serialize always writes the
 * target and writes message only when it is non-null or the format asks for defaults.
 */
package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object FriendRequestBodySerializer : kotlinx.serialization.internal.GeneratedSerializer<FriendRequestBody> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.galnenia.lorvenix.core.FriendRequestBody",
        this, 2
    ).apply {
        // false marks the element as required, which matches the presence check after decoding and
        // the unconditional write in serialize.
        addElement("target_user_id", false)
        addElement("message", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), String.serializer().nullable)

    override fun deserialize(decoder: Decoder): FriendRequestBody {
        var seen1 = 0
        // If target_user_id is absent from input, the seen1 check after decoding rejects it.
        var target = 0
        var message: String? = null
        val dec = decoder.beginStructure(descriptor)
        var cont = true
        while (cont) {
            when (val idx = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> cont = false
                // Setting bit 0x1 here is what lets the MissingFieldException check pass.
                0 -> { target = dec.decodeIntElement(descriptor, 0); seen1 = seen1 or 0x1 }
                1 -> { message = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), message); seen1 = seen1 or 0x2 }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        // For input {"message":"hi"}, seen1 ends as 0x2, and 0x2 and 0x1 is 0, so this throws. The
        // check runs after endStructure, so the whole object has been read first.
        if ((seen1 and 0x1) == 0) throw MissingFieldException("target_user_id", descriptor.serialName)
        return FriendRequestBody(target, message)
    }

    override fun serialize(encoder: Encoder, value: FriendRequestBody) {
        val output = encoder.beginStructure(descriptor)
        // The target is written even when it is 0, because the element is required.
        output.encodeIntElement(descriptor, 0, value.targetUserId)
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.message != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.message)
        }
        output.endStructure(descriptor)
    }
}
