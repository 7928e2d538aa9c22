/*
 * Converts ScheduledMessageActionRequest to and from a structured format under snake_case keys.
 * deserialize collects elements into locals and records the three required ones in a bit mask.
 * After the structure ends it checks the mask and throws MissingFieldException naming any absent
 * key. serialize always writes the required elements, and writes content and scheduled_at only
 * when they are non-null or when the encoder asks for defaults.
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

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ScheduledMessageActionRequestSerializer : GeneratedSerializer<ScheduledMessageActionRequest> {
    /**
     * The first three elements are marked required (false) and the last two optional; this index
     * order is what the bit positions in deserialize refer to.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.ScheduledMessageActionRequest", this, 5).apply {
        addElement("action", false)
        addElement("message_id", false)
        addElement("conversation_id", false)
        addElement("content", true)
        addElement("scheduled_at", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        Int.serializer(),
        Int.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): ScheduledMessageActionRequest {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        var index: Int
        // Placeholders only: if action, message_id or conversation_id is absent, the mask check
        // throws before these reach the constructor.
        var action = ""
        var messageId = 0
        var conversationId = 0
        var content: String? = null
        var scheduledAt: String? = null
        // Bit 0 marks action, bit 1 message_id and bit 2 conversation_id; content and scheduled_at
        // are not tracked because they may be absent.
        var seen = 0
        while (true) {
            index = input.decodeElementIndex(descriptor)
            when (index) {
                - 1 -> break
                0 -> { action = input.decodeStringElement(desc, 0); seen = seen or 1 }
                1 -> { messageId = input.decodeIntElement(desc, 1); seen = seen or 2 }
                2 -> { conversationId = input.decodeIntElement(desc, 2); seen = seen or 4 }
                3 -> content = input.decodeNullableSerializableElement(desc, 3, String.serializer(), content)
                4 -> scheduledAt = input.decodeNullableSerializableElement(desc, 4, String.serializer(), scheduledAt)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(desc)
        // action, message_id and conversation_id are required
        if ((seen and 7) != 7) {
            // Lists the names of the cleared bits among the first three indices; e.g. seen = 5
            // (bits 0 and 2 set) yields ["message_id"].
            val missing = (0 until 3).filter { (seen and (1 shl it)) == 0 }.map { desc.getElementName(it) }
            throw MissingFieldException(missing, desc.serialName)
        }
        return ScheduledMessageActionRequest(action, messageId, conversationId, content, scheduledAt)
    }

    override fun serialize(encoder: Encoder, value: ScheduledMessageActionRequest) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // Required elements are written unconditionally, even when their value is zero.
        output.encodeStringElement(desc, 0, value.action)
        output.encodeIntElement(desc, 1, value.messageId)
        output.encodeIntElement(desc, 2, value.conversationId)
        if (output.shouldEncodeElementDefault(desc, 3) || value.content != null) {
            output.encodeNullableSerializableElement(desc, 3, String.serializer(), value.content)
        }
        if (output.shouldEncodeElementDefault(desc, 4) || value.scheduledAt != null) {
            output.encodeNullableSerializableElement(desc, 4, String.serializer(), value.scheduledAt)
        }
        output.endStructure(desc)
    }
}
