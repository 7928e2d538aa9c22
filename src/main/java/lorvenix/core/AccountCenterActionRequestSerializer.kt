// The built-in primitive serializers and the plugin descriptor are library-internal; they are used here the way generated code uses them.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Converts AccountCenterActionRequest to and from a structured format by hand, shaped the way
 * plugin-generated serializers are. The descriptor has two elements: action at index 0 and the
 * optional code at index 1. deserialize reads these indices in whatever order the decoder reports
 * them until it signals the end. serialize writes them by the same indices, and childSerializers
 * relies on that same order.
 */
object AccountCenterActionRequestSerializer : GeneratedSerializer<AccountCenterActionRequest> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.AccountCenterActionRequest", this, 2)

    /**
     * The addElement order sets indices 0 and 1 used below, and the count 2 given to the
     * descriptor must equal the number of addElement calls.
     */
    init {
        (descriptor as PluginGeneratedSerialDescriptor).apply {
            addElement("action", false)
            addElement("code", true)
        }
    }

    /**
     * Entries follow the descriptor's element order: a String serializer for action, then a
     * nullable String serializer for code.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer: KSerializer<String> = StringSerializer
        return arrayOf(stringSerializer, stringSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): AccountCenterActionRequest {
        val dec = decoder.beginStructure(descriptor)
        var action: String? = null
        var code: String? = null
        var done = false
        while (!done) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> action = dec.decodeStringElement(descriptor, 0)
                1 -> code = dec.decodeNullableSerializableElement(descriptor, 1, StringSerializer, code)
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // This check runs after endStructure. Only action is required, so input without it throws
        // MissingFieldException naming "action", while an absent code simply stays null.
        return AccountCenterActionRequest(
            action = action ?: throw MissingFieldException(descriptor.getElementName(0)),
            code = code
        )
    }

    override fun serialize(encoder: Encoder, value: AccountCenterActionRequest) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.action)
        // code is written when it is non-null or when the format asks for defaults. With Json's
        // default settings, a null code therefore leaves the key out entirely.
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.code != null) {
            enc.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.code)
        }
        enc.endStructure(descriptor)
    }
}
