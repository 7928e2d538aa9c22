/*
 * Converts DiscoveryFeedResponse to and from kotlinx.serialization formats as five optional
 * elements: ok, items, next_before_at, limit and message. deserialize gathers elements in any
 * order until the decoder returns -1. It then fills the gaps with false, an empty list, null, 16
 * and null, and for limit the seen-bit in index0 decides between the decoded value and 16.
 * serialize omits each element equal to those defaults unless the format asks for defaults. The
 * item list serializer is taken from slot 1 of the response's serializers table in all three
 * places that need it.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object DiscoveryFeedResponseSerializer : GeneratedSerializer<DiscoveryFeedResponse> {
    /**
     * Every element is marked optional, so no missing-field check follows decoding.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.galnenia.lorvenix.core.DiscoveryFeedResponse",
        this,
        5
    ).also { descriptor ->
        descriptor.addElement("ok", true)
        descriptor.addElement("items", true)
        descriptor.addElement("next_before_at", true)
        descriptor.addElement("limit", true)
        descriptor.addElement("message", true)
    }

    /**
     * Entries follow descriptor order; limit is a non-null Int, while next_before_at and message
     * are nullable strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        BooleanSerializer,
        DiscoveryFeedResponse.serializers[1].value,
        StringSerializer.nullable,
        IntSerializer,
        StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): DiscoveryFeedResponse {
        val input = decoder.beginStructure(descriptor)
        val childSerializers = DiscoveryFeedResponse.serializers
        var index0 = 0
        // An absent ok stays false, which matches serialize, since it writes ok only when it is
        // true or defaults are requested.
        var ok = false
        var items: List<*>? = null
        var nextBeforeAt: String? = null
        // Starts at 0, but the result uses it only when bit 8 is set. Example: an explicit
        // "limit": 0 sets bit 8 and yields 0, not 16.
        var limit = 0
        var message: String? = null
        var isComplete = true
        while (isComplete) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> isComplete = false
                0 -> {
                    ok = input.decodeBooleanElement(descriptor, 0)
                    index0 = index0 or 1
                }
                1 -> {
                    items = input.decodeSerializableElement(
                        descriptor,
                        1,
                        childSerializers[1].value as KSerializer<List<DiscoveryFeedItem>>,
                        items,
                    )
                    index0 = index0 or 2
                }
                2 -> {
                    nextBeforeAt = input.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        StringSerializer,
                        nextBeforeAt,
                    )
                    // next_before_at stays null when absent or when sent as JSON null, and
                    // serialize omits it when it is null.
                    index0 = index0 or 4
                }
                3 -> {
                    limit = input.decodeIntElement(descriptor, 3)
                    index0 = index0 or 8
                }
                4 -> {
                    message = input.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        StringSerializer,
                        message,
                    )
                    index0 = index0 or 16
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Values in descriptor order; an absent limit keeps the model's default of 16.
        @Suppress("UNCHECKED_CAST")
        return DiscoveryFeedResponse(
            ok,
            (items as List<DiscoveryFeedItem>?) ?: emptyList(),
            nextBeforeAt,
            if (index0 and 8 != 0) limit else 16,
            message
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: DiscoveryFeedResponse
    ) {
        val output = encoder.beginStructure(descriptor)
        val childSerializers = DiscoveryFeedResponse.serializers
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.ok) {
            output.encodeBooleanElement(descriptor, 0, value.ok)
        }
        // The comparison uses list equality, so any empty items list is left out and decodes back
        // to the empty default.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.items != emptyList<Any?>()) {
            output.encodeSerializableElement(
                descriptor,
                1,
                childSerializers[1].value as KSerializer<List<DiscoveryFeedItem>>,
                value.items
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.nextBeforeAt != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                2,
                StringSerializer,
                value.nextBeforeAt
            )
        }
        // Example: a limit of 20 is written, while a limit of 16 is skipped and comes back as 16
        // through the bit check in deserialize.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.limit != 16) {
            output.encodeIntElement(descriptor, 3, value.limit)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.message != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                4,
                StringSerializer,
                value.message
            )
        }
        output.endStructure(descriptor)
    }
}
