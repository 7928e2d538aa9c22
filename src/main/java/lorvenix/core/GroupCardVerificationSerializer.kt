/*
 * Converts a GroupCardVerification to and from a two-element structure, "valid" then "code". Both
 * directions index into the descriptor's element order, and childSerializers lists one serializer
 * per element in that same order. Decoding accepts the fields in any order and falls back to false
 * and an empty string for missing ones. Encoding leaves out a field that holds its default unless
 * the format asks for defaults.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object GroupCardVerificationSerializer : GeneratedSerializer<GroupCardVerification> {
    /**
     * Index 0 is the Boolean for valid and index 1 is the String for code, matching the
     * descriptor's element order.
     */
    override final fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Boolean.serializer(), String.serializer())

    override final val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupCardVerification", GroupCardVerificationSerializer, 2).apply {
            // Both elements are marked optional, so input lacking either one still decodes.
            addElement("valid", true)
            addElement("code", true)
        }

    override fun deserialize(decoder: Decoder): GroupCardVerification {
        var bitMask0: Int = 0
        var valid: Boolean = false
        var code: String? = null
        val classDescriptor: SerialDescriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(classDescriptor)
        while (true) {
            // This yields the index of the next element present in the input, or -1 once the
            // structure is exhausted; any index above 1 falls through to UnknownFieldException.
            val notDone = composite.decodeElementIndex(classDescriptor)
            if (notDone != -1) {
                when (notDone) {
                    0 -> {
                        valid = composite.decodeBooleanElement(classDescriptor, 0)
                        bitMask0 = bitMask0 or 1
                        continue
                    }
                    1 -> {
                        code = composite.decodeStringElement(classDescriptor, 1)
                        bitMask0 = bitMask0 or 2
                        continue
                    }
                    else -> throw UnknownFieldException(notDone)
                }
            } else {
                break
            }
        }
        // endStructure has to follow the loop so the decoder can close the object, for example by
        // consuming the closing brace in JSON.
        composite.endStructure(classDescriptor)
        // An absent field keeps the model's default (bitMask0 marks which were present).
        return GroupCardVerification(valid, code ?: "")
    }

    override fun serialize(encoder: Encoder, value: GroupCardVerification) {
        var valid: Boolean = value.valid
        val classDescriptor: SerialDescriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(classDescriptor)
        // For valid=false with code "", nothing is written unless defaults are forced; for
        // valid=true with code "x", both elements are written.
        if (composite.shouldEncodeElementDefault(classDescriptor, 0) || valid) {
            composite.encodeBooleanElement(classDescriptor, 0, valid)
        }
        val code: String = value.code
        if (composite.shouldEncodeElementDefault(classDescriptor, 1) || code != "") {
            composite.encodeStringElement(classDescriptor, 1, value.code)
        }
        composite.endStructure(classDescriptor)
    }
}
