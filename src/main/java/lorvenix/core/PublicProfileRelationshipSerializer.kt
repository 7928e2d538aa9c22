/*
 * Converts PublicProfileRelationship to and from kotlinx.serialization formats using three
 * optional boolean elements at indexes 0 to 2: blocked, following and can_manage_block. Every flag
 * defaults to false in both directions. deserialize starts each flag at false and overwrites only
 * those present in the input. serialize writes a flag only when it is true or when the encoder
 * asks for defaults.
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

@OptIn(InternalSerializationApi::class)
object PublicProfileRelationshipSerializer : GeneratedSerializer<PublicProfileRelationship> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.PublicProfileRelationship", this, 3).apply {
            addElement("blocked", true)
            addElement("following", true)
            addElement("can_manage_block", true)
        }

    /**
     * The order must match the descriptor's indexes; all three entries are boolean serializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
    )

    override fun deserialize(decoder: Decoder): PublicProfileRelationship {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var blocked = false
        var following = false
        var canManageBlock = false
        var running = true

        while (running) {
            // Indexes other than 0 to 2 and DECODE_DONE throw UnknownFieldException; a repeated
            // key keeps its last value.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> running = false
                0 -> blocked = composite.decodeBooleanElement(descriptor, 0)
                1 -> following = composite.decodeBooleanElement(descriptor, 1)
                2 -> canManageBlock = composite.decodeBooleanElement(descriptor, 2)
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        // Arguments are passed by position, so this relies on the constructor taking blocked,
        // following and canManageBlock in that order.
        return PublicProfileRelationship(blocked, following, canManageBlock)
    }

    override fun serialize(encoder: Encoder, value: PublicProfileRelationship) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        // Example: with defaults off, blocked=false, following=true and canManageBlock=false write
        // only following: true. Decoding that output gives back the same three values.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.blocked) {
            composite.encodeBooleanElement(descriptor, 0, value.blocked)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.following) {
            composite.encodeBooleanElement(descriptor, 1, value.following)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.canManageBlock) {
            composite.encodeBooleanElement(descriptor, 2, value.canManageBlock)
        }

        composite.endStructure(descriptor)
    }
}
