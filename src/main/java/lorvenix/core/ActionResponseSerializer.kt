/*
 * Hand-written kotlinx.serialization serializer that turns an ActionResponse into a six-element
 * structure and back. The descriptor fixes each element's serial name and index. deserialize reads
 * elements in whatever order the decoder reports them into local variables and builds the object
 * once the decoder signals the end. serialize writes each field only when it differs from its
 * default or the format asks for defaults. The indices 0 to 5 in all three methods must stay in
 * step with the addElement order.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * All six elements are optional, so an empty object decodes to ok = false and success = false with
 * every other field null.
 */
@OptIn(InternalSerializationApi::class)
object ActionResponseSerializer : GeneratedSerializer<ActionResponse> {
    /**
     * Element order sets the indices: "conversation_id" is index 4 and fills the constructor's
     * fifth argument, conversationId.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.ActionResponse", this, 6).apply {
        addElement("ok", isOptional = true)
        addElement("message", isOptional = true)
        addElement("code", isOptional = true)
        addElement("status", isOptional = true)
        addElement("conversation_id", isOptional = true)
        addElement("success", isOptional = true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries 0 and 5 are non-nullable, matching the decodeBooleanElement calls for "ok" and
        // "success"; the other four accept an explicit null.
        return arrayOf(Boolean.serializer(), String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Int.serializer().nullable, Boolean.serializer())
    }
    override fun deserialize(decoder: Decoder): ActionResponse {
        val descriptor = descriptor
        val structure = decoder.beginStructure(descriptor)
        // These starting values are what a field keeps when its key is absent from the input.
        var ok = false
        var message: String? = null
        var code: String? = null
        var status: String? = null
        var conversationId: Int? = null
        var success = false
        while (true) {
            // The loop ends when the decoder returns -1, and any index outside 0 to 5 raises
            // UnknownFieldException.
            val index = structure.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break
                0 -> ok = structure.decodeBooleanElement(descriptor, 0)
                // A JSON null for message, code, status or conversation_id decodes to null,
                // whereas "ok" and "success" go through decodeBooleanElement and need a boolean.
                1 -> message = structure.decodeNullableSerializableElement(descriptor, 1, String.serializer(), message)
                2 -> code = structure.decodeNullableSerializableElement(descriptor, 2, String.serializer(), code)
                3 -> status = structure.decodeNullableSerializableElement(descriptor, 3, String.serializer(), status)
                4 -> conversationId = structure.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), conversationId)
                5 -> success = structure.decodeBooleanElement(descriptor, 5)
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure must follow the loop so the decoder can finish the object before the result
        // is built.
        structure.endStructure(descriptor)
        return ActionResponse(ok, message, code, status, conversationId, success)
    }
    override fun serialize(encoder: Encoder, value: ActionResponse) {
        val descriptor_ = descriptor
        val structure = encoder.beginStructure(descriptor)
        // A field equal to its default is skipped unless shouldEncodeElementDefault says the
        // format wants defaults; for example, ok = false and success = true writes only "success"
        // when defaults are off.
        if (structure.shouldEncodeElementDefault(descriptor_, 0) || value.ok) {
            structure.encodeBooleanElement(descriptor, 0, value.ok)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 1) || value.message != null) {
            structure.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.message)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 2) || value.code != null) {
            structure.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.code)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 3) || value.status != null) {
            structure.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.status)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 4) || value.conversationId != null) {
            structure.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.conversationId)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 5) || value.success) {
            structure.encodeBooleanElement(descriptor, 5, value.success)
        }
        structure.endStructure(descriptor)
    }
}
