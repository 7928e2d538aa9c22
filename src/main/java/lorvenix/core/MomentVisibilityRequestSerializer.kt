/*
 * Converts MomentVisibilityRequest to and from a structured encoding with action, moment_id and
 * visible_scope. moment_id and visible_scope are required. action is optional; when it is absent,
 * deserialize calls the constructor without it so the class's own default applies. serialize
 * always writes all three elements, action included.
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
internal object MomentVisibilityRequestSerializer : GeneratedSerializer<MomentVisibilityRequest> {
    /**
     * Only action is marked optional, which matches the mask of 6 checked in deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.MomentVisibilityRequest", this, 3).apply {
        addElement("action", true)
        addElement("moment_id", false)
        addElement("visible_scope", false)
    }

    /**
     * Entries follow the descriptor indexes: String, Int, String.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), Int.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): MomentVisibilityRequest {
        val input = decoder.beginStructure(descriptor)
        // Bits 1, 2 and 4 mark action, moment_id and visible_scope. For example, reading only
        // moment_id and visible_scope gives 6, which passes the check. Bit 1 is clear, so the
        // constructor without action is chosen.
        var seen = 0
        // This starting value is never passed on when action is absent, because that case uses the
        // other constructor.
        var action = ""
        var momentId = 0
        var visibleScope = ""
        var keepReading = true
        while (keepReading) {
            // Elements may arrive in any order. An index above 2 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> keepReading = false
                0 -> {
                    action = input.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    momentId = input.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    visibleScope = input.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // moment_id and visible_scope are required
        if ((seen and 6) != 6) throwMissingFieldException(seen, 6, descriptor)
        // A missing action keeps the declared default
        return if ((seen and 1) == 0) MomentVisibilityRequest(momentId = momentId, visibleScope = visibleScope)
        else MomentVisibilityRequest(action, momentId, visibleScope)
    }

    /**
     * Although action is optional in the descriptor, nothing is skipped here: the default action
     * is written as well.
     */
    override fun serialize(encoder: Encoder, value: MomentVisibilityRequest) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.action)
        output.encodeIntElement(descriptor, 1, value.momentId)
        output.encodeStringElement(descriptor, 2, value.visibleScope)
        output.endStructure(descriptor)
    }
}
