/*
 * Converts AccountCenterResponse to and from a nine-field structure, using wire names such as
 * exported_at and security_events for the properties exportedAt and securityEvents. The descriptor
 * fixes the indices 0 through 8, and childSerializers, serialize and deserialize all address
 * fields by those same indices. Adding or reordering a field therefore means editing all four
 * places together. Every element is marked optional, so any field may be absent from input and is
 * then filled with its fallback when the object is built.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@OptIn(InternalSerializationApi::class)
object AccountCenterResponseSerializer : GeneratedSerializer<AccountCenterResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.AccountCenterResponse", this, 9).apply {
            // Indices follow the order of these addElement calls. The true flag marks each element
            // optional, which lets deserialize accept input that omits it.
            addElement("ok", true)
            addElement("devices", true)
            addElement("sessions", true)
            addElement("items", true)
            addElement("exported_at", true)
            addElement("profile", true)
            addElement("security_events", true)
            addElement("message", true)
            addElement("code", true)
        }

    /**
     * Serializers are listed in descriptor order. Indices 3 and 6 reuse the list serializers held
     * by AccountCenterResponse.childSerializers, so serialize and deserialize fetch the same ones.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        JsonElement.serializer().nullable,
        JsonObject.serializer().nullable,
        AccountCenterResponse.childSerializers[3]!!.value,
        String.serializer().nullable,
        JsonObject.serializer().nullable,
        AccountCenterResponse.childSerializers[6]!!.value,
        String.serializer().nullable,
        String.serializer().nullable,
    )

    /**
     * A field is written only when it differs from its fallback, or when
     * shouldEncodeElementDefault asks for defaults. For example, with ok = false, devices = null
     * and items empty, those three entries are left out unless the format forces defaults.
     */
    override fun serialize(encoder: Encoder, value: AccountCenterResponse) {
        val structure = encoder.beginStructure(descriptor)
        // ok is written only when true, because false is the value deserialize assigns when the
        // field is absent.
        if (structure.shouldEncodeElementDefault(descriptor, 0) || value.ok) structure.encodeBooleanElement(descriptor, 0, value.ok)
        if (structure.shouldEncodeElementDefault(descriptor, 1) || value.devices != null) structure.encodeNullableSerializableElement(descriptor, 1, JsonElement.serializer(), value.devices)
        if (structure.shouldEncodeElementDefault(descriptor, 2) || value.sessions != null) structure.encodeNullableSerializableElement(descriptor, 2, JsonObject.serializer(), value.sessions)
        // List fields are compared against an empty list, matching the emptyList fallback in
        // deserialize. The shared serializer is cast to a list type so encodeSerializableElement
        // accepts it.
        if (structure.shouldEncodeElementDefault(descriptor, 3) || value.items != emptyList<Any?>()) structure.encodeSerializableElement(descriptor, 3, AccountCenterResponse.childSerializers[3]!!.value as KSerializer<List<*>>, value.items)
        if (structure.shouldEncodeElementDefault(descriptor, 4) || value.exportedAt != null) structure.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.exportedAt)
        if (structure.shouldEncodeElementDefault(descriptor, 5) || value.profile != null) structure.encodeNullableSerializableElement(descriptor, 5, JsonObject.serializer(), value.profile)
        if (structure.shouldEncodeElementDefault(descriptor, 6) || value.securityEvents != emptyList<Any?>()) structure.encodeSerializableElement(descriptor, 6, AccountCenterResponse.childSerializers[6]!!.value as KSerializer<List<*>>, value.securityEvents)
        if (structure.shouldEncodeElementDefault(descriptor, 7) || value.message != null) structure.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.message)
        if (structure.shouldEncodeElementDefault(descriptor, 8) || value.code != null) structure.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.code)
        structure.endStructure(descriptor)
    }

    /**
     * Reads elements in whatever order the decoder reports their indices, keeping each in a local,
     * and builds the object once DECODE_DONE arrives. Any index outside 0..8 throws
     * UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): AccountCenterResponse {
        val structure = decoder.beginStructure(descriptor)
        // Bit n is set once index n has been read; for example, index 4 sets 0x10 and index 8 sets
        // 0x100.
        var bitMask0 = 0
        var ok: Boolean = false
        var devices: kotlinx.serialization.json.JsonElement? = null
        var sessions: kotlinx.serialization.json.JsonObject? = null
        var items: List<*>? = null
        var exportedAt: String? = null
        var profile: kotlinx.serialization.json.JsonObject? = null
        var securityEvents: List<*>? = null
        var message: String? = null
        var code: String? = null
        var keepDecoding = true
        while (keepDecoding) {
            when (val elementIndex = structure.decodeElementIndex(descriptor)) {
                DECODE_DONE -> keepDecoding = false
                0 -> {
                    ok = structure.decodeBooleanElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    // The current local is passed as the previous value, as the decoding API takes
                    // it when a key is met again.
                    devices = structure.decodeNullableSerializableElement(descriptor, 1, JsonElement.serializer(), devices)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    sessions = structure.decodeNullableSerializableElement(descriptor, 2, JsonObject.serializer(), sessions)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    items = structure.decodeSerializableElement(descriptor, 3, AccountCenterResponse.childSerializers[3]!!.value as KSerializer<List<*>>, items)
                    bitMask0 = bitMask0 or 0x8
                }
                4 -> {
                    exportedAt = structure.decodeNullableSerializableElement(descriptor, 4, String.serializer(), exportedAt)
                    bitMask0 = bitMask0 or 0x10
                }
                5 -> {
                    profile = structure.decodeNullableSerializableElement(descriptor, 5, JsonObject.serializer(), profile)
                    bitMask0 = bitMask0 or 0x20
                }
                6 -> {
                    securityEvents = structure.decodeSerializableElement(descriptor, 6, AccountCenterResponse.childSerializers[6]!!.value as KSerializer<List<*>>, securityEvents)
                    bitMask0 = bitMask0 or 0x40
                }
                7 -> {
                    message = structure.decodeNullableSerializableElement(descriptor, 7, String.serializer(), message)
                    bitMask0 = bitMask0 or 0x80
                }
                8 -> {
                    code = structure.decodeNullableSerializableElement(descriptor, 8, String.serializer(), code)
                    bitMask0 = bitMask0 or 0x100
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        // endStructure runs only after DECODE_DONE, so the whole object has been consumed before
        // the result is built.
        structure.endStructure(descriptor)
        // Absent lists become empty lists. The cast to List<JsonObject> relies on the shared
        // serializers at indices 3 and 6 yielding JsonObject elements.
        return AccountCenterResponse(
            ok = ok,
            devices = devices,
            sessions = sessions,
            items = (items ?: emptyList<JsonObject>()) as List<JsonObject>,
            exportedAt = exportedAt,
            profile = profile,
            securityEvents = (securityEvents ?: emptyList<JsonObject>()) as List<JsonObject>,
            message = message,
            code = code,
        )
    }
}
