/*
 * Serializer for FriendActionRequest that maps five elements, of which only "action" is required.
 * The descriptor fixes each element's index and serial name, and childSerializers, deserialize and
 * serialize all depend on those same positions 0 to 4, so reordering or adding an element means
 * changing all four places together. Decoding gathers values by index into nullable locals and
 * builds the object only after endStructure. Encoding writes action first and then each remaining
 * field only when it is non-null or defaults are requested.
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
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object FriendActionRequestSerializer : GeneratedSerializer<FriendActionRequest> {
    /**
     * The element count of 5 must equal the number of addElement calls. "action" is the only
     * non-optional element, which matches the MissingFieldException check in deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.FriendActionRequest", this, 5).apply {
        addElement("action", isOptional = false)
        addElement("request_id", isOptional = true)
        addElement("target_user_id", isOptional = true)
        addElement("remark_name", isOptional = true)
        addElement("friend_group", isOptional = true)
    }

    /**
     * Element types are listed in descriptor order: a plain String for action, then nullable
     * serializers for the two Int ids and the two String fields.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            Int.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
        )
    }

    /**
     * The format supplies element indices in whatever order keys appear. A field that never
     * appears stays null.
     */
    override fun deserialize(decoder: Decoder): FriendActionRequest {
        val input = decoder.beginStructure(descriptor)
        var action: String? = null
        var requestId: Int? = null
        var targetUserId: Int? = null
        var remarkName: String? = null
        var friendGroup: String? = null
        var running = true

        while (running) {
            // -1 is the decoder's end-of-structure signal and stops the loop. Any index outside 0
            // to 4 falls to UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> running = false
                0 -> action = input.decodeStringElement(descriptor, index)
                // The current value is passed back in as the previous value. Because the result is
                // assigned, a key that repeats keeps the value read last.
                1 -> requestId = input.decodeNullableSerializableElement(descriptor, index, Int.serializer(), requestId)
                2 -> targetUserId = input.decodeNullableSerializableElement(descriptor, index, Int.serializer(), targetUserId)
                3 -> remarkName = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), remarkName)
                4 -> friendGroup = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), friendGroup)
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure must be closed before the result is built, so the format can finish
        // consuming the object.
        input.endStructure(descriptor)

        // Example: {"action":"accept"} decodes with requestId, targetUserId, remarkName and
        // friendGroup all null. Input with no action throws MissingFieldException naming "action".
        return FriendActionRequest(
            action = action ?: throw MissingFieldException(
                missingFields = arrayListOf("action"),
                serialName = "com.galnenia.lorvenix.core.FriendActionRequest",
            ),
            requestId = requestId,
            targetUserId = targetUserId,
            remarkName = remarkName,
            friendGroup = friendGroup,
        )
    }

    override fun serialize(encoder: Encoder, value: FriendActionRequest) {
        val output = encoder.beginStructure(descriptor)
        // action has no default, so it is always written.
        output.encodeStringElement(descriptor, 0, value.action)
        // Optional elements are written only when set or when the format asks for defaults.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.requestId != null) {
            // When the format asks for defaults, a null requestId is written as an explicit null
            // instead of being omitted. The same holds for the three fields below.
            output.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.requestId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.targetUserId != null) {
            output.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.targetUserId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.remarkName != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.remarkName)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.friendGroup != null) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.friendGroup)
        }
        output.endStructure(descriptor)
    }
}
