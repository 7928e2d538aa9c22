/*
 * Converts AccountSecurityEvent values to and from a structured format through the
 * kotlinx.serialization encoder and decoder API. The init block builds a descriptor of seven
 * optional elements, and the element indices 0 to 6 it assigns are shared by childSerializers, the
 * decode loop and the encode calls, so all three must change together. Decoding starts every
 * element at its default, 0 for id and null for the strings, and overwrites only what the input
 * holds. Encoding writes an element only when it differs from that default or the format asks for
 * defaults.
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

@OptIn(InternalSerializationApi::class)
object AccountSecurityEventSerializer : GeneratedSerializer<AccountSecurityEvent> {
    /**
     * Set once in init; every method takes element positions and names from it.
     */
    override val descriptor: SerialDescriptor

    init {
        // The second addElement argument marks each of the seven elements as optional.
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.AccountSecurityEvent", this, 7)
        pluginGeneratedSerialDescriptor.addElement("id", true)
        pluginGeneratedSerialDescriptor.addElement("event_type", true)
        pluginGeneratedSerialDescriptor.addElement("source", true)
        pluginGeneratedSerialDescriptor.addElement("reason", true)
        pluginGeneratedSerialDescriptor.addElement("ip", true)
        pluginGeneratedSerialDescriptor.addElement("device_uuid", true)
        pluginGeneratedSerialDescriptor.addElement("created_at", true)
        descriptor = pluginGeneratedSerialDescriptor
    }

    /**
     * Element serializers in index order: Int for id, then nullable String for the six text
     * fields; one nullable String serializer instance serves all six slots.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val asNullable = String.serializer().nullable
        return arrayOf(Int.serializer(), asNullable, asNullable, asNullable, asNullable, asNullable, asNullable)
    }

    /**
     * Reads elements in whatever order the decoder reports them, stores each in its local, and
     * stops when decodeElementIndex returns -1. For input holding only id 7 and event_type
     * "login", the result has those two values and null for the other five fields.
     */
    override fun deserialize(decoder: Decoder): AccountSecurityEvent {
        var decoding = true
        val serialDescriptor = descriptor
        val beginStructure = decoder.beginStructure(serialDescriptor)
        // bits of the elements read from the input
        var mask = 0
        var id = 0
        var createdAt: String? = null
        var deviceUuid: String? = null
        var ip: String? = null
        var reason: String? = null
        var source: String? = null
        var eventType: String? = null
        while (decoding) {
            val decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor)
            // An index that is neither -1 nor 0 to 6 is an element this descriptor does not
            // define, so decoding fails with UnknownFieldException.
            when (decodeElementIndex) {
                0 -> {
                    id = beginStructure.decodeIntElement(serialDescriptor, 0)
                    mask = mask or 1
                }

                1 -> {
                    // A repeated key is decoded again and replaces the earlier value, with the
                    // current value passed as the previous one.
                    eventType = beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, String.serializer(), eventType)
                    mask = mask or 2
                }

                2 -> {
                    source = beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, String.serializer(), source)
                    mask = mask or 4
                }

                3 -> {
                    reason = beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, String.serializer(), reason)
                    mask = mask or 8
                }

                4 -> {
                    ip = beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, String.serializer(), ip)
                    mask = mask or 16
                }

                5 -> {
                    deviceUuid = beginStructure.decodeNullableSerializableElement(serialDescriptor, 5, String.serializer(), deviceUuid)
                    mask = mask or 32
                }

                6 -> {
                    createdAt = beginStructure.decodeNullableSerializableElement(serialDescriptor, 6, String.serializer(), createdAt)
                    mask = mask or 64
                }

                -1 -> {
                    decoding = false
                }

                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        // Ends the structure once the loop has seen the end marker, so the decoder finishes the
        // object before the instance is built.
        beginStructure.endStructure(serialDescriptor)
        // Arguments go in element-index order, id first and createdAt last.
        return AccountSecurityEvent(id, eventType, source, reason, ip, deviceUuid, createdAt)
    }

    /**
     * Takes every property into a local, then writes them in index order 0 to 6 inside one
     * structure.
     */
    override fun serialize(encoder: Encoder, value: AccountSecurityEvent) {
        val createdAt = value.createdAt
        val deviceUuid = value.deviceUuid
        val ip = value.ip
        val reason = value.reason
        val source = value.source
        val eventType = value.eventType
        val id = value.id
        val serialDescriptor = descriptor
        val beginStructure = encoder.beginStructure(serialDescriptor)
        // Every element uses this test: it is written when the format encodes defaults or when the
        // value differs from its default. With defaults off, id 0 and null strings are left out,
        // so an event with only id 5 and source set yields just those two keys.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || id != 0) {
            beginStructure.encodeIntElement(serialDescriptor, 0, id)
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || eventType != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 1, String.serializer(), eventType)
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || source != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 2, String.serializer(), source)
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || reason != null) {
            val stringSerializer = String.serializer()
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 3, stringSerializer, reason)
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 4) || ip != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 4, String.serializer(), ip)
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 5) || deviceUuid != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 5, String.serializer(), deviceUuid)
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 6) || createdAt != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 6, String.serializer(), createdAt)
        }
        beginStructure.endStructure(serialDescriptor)
    }
}
