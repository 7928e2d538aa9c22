/*
 * Converts FollowRequest to and from a structure holding action and target_user_id. deserialize
 * loops over element indices until DECODE_DONE, stores each decoded value in a local and then
 * builds the request. serialize writes both elements every time and leaves nothing out as a
 * default. Indices 0 and 1 come from the descriptor order and must match childSerializers and both
 * methods.
 */
package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object FollowRequestSerializer : GeneratedSerializer<FollowRequest> {
    /**
     * The wire names are action and target_user_id; the serial name has a com.galnenia prefix.
     */
    public override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnenia.lorvenix.core.FollowRequest") {
        element("action", String.serializer().descriptor)
        element("target_user_id", Int.serializer().descriptor)
    }

    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), Int.serializer())

    public override fun deserialize(decoder: Decoder): FollowRequest  {
        val descriptor: SerialDescriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // Absent elements keep these start values, so a missing target_user_id decodes as 0 and a
        // missing action as an empty string.
        var action: String = ""
        var targetUserId: Int = 0
        var decoding: Boolean = true
        while (decoding) {
            // The format reports each element by its descriptor index, in input order, until
            // DECODE_DONE.
            when (val index: Int = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> action = composite.decodeStringElement(descriptor, 0)
                1 -> targetUserId = composite.decodeIntElement(descriptor, 1)
                else -> throw SerializationException("Unknown element index $index")
            }
        }
        // Ends the structure so the decoder can finish reading it.
        composite.endStructure(descriptor)
        return FollowRequest(action, targetUserId)
    }

    public override fun serialize(encoder: Encoder, `value`: FollowRequest) {
        val descriptor: SerialDescriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.action)
        composite.encodeIntElement(descriptor, 1, value.targetUserId)
        composite.endStructure(descriptor)
    }
}
