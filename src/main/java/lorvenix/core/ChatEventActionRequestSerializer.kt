/*
 * Converts ChatEventActionRequest to and from any kotlinx.serialization format under seventeen
 * snake_case element names such as action, up_to_seq and event_ids. Only action is required; the
 * other sixteen are nullable and optional. deserialize records in a bitmask which elements the
 * input held and passes that mask to the ChatEventActionRequest constructor ahead of the values.
 * serialize writes action always and each other element only when it is non-null or the format
 * asks for defaults. The event_ids list serializer is taken from slot 4 of
 * ChatEventActionRequest.serializers everywhere it is needed.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonElement

@OptIn(InternalSerializationApi::class)
object ChatEventActionRequestSerializer : GeneratedSerializer<ChatEventActionRequest> {

    override val descriptor: SerialDescriptor = run {
        // The count 17 must equal the number of addElement calls and childSerializers entries; the
        // bit for element i in deserialize is 1 shl i, so the highest is 65536 for
        // duration_seconds.
        val pluginDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.ChatEventActionRequest", this, 17)
        // action is the only element added with false, so it is the one element the descriptor
        // does not mark optional.
        pluginDescriptor.addElement("action", false)
        pluginDescriptor.addElement("conversation_id", true)
        pluginDescriptor.addElement("state", true)
        pluginDescriptor.addElement("up_to_seq", true)
        pluginDescriptor.addElement("event_ids", true)
        pluginDescriptor.addElement("device_id", true)
        pluginDescriptor.addElement("event_id", true)
        pluginDescriptor.addElement("position_ms", true)
        pluginDescriptor.addElement("duration_ms", true)
        pluginDescriptor.addElement("completed", true)
        pluginDescriptor.addElement("draft", true)
        pluginDescriptor.addElement("latitude", true)
        pluginDescriptor.addElement("longitude", true)
        pluginDescriptor.addElement("accuracy_m", true)
        pluginDescriptor.addElement("heading_deg", true)
        pluginDescriptor.addElement("speed_mps", true)
        pluginDescriptor.addElement("duration_seconds", true)
        pluginDescriptor
    }

    /**
     * Entry i is the serializer for element i, and only action at index 0 is non-nullable; slot 4
     * of ChatEventActionRequest.serializers must be non-null, or the !! throws
     * NullPointerException, and its value is cast unchecked to a serializer of List<String>.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        Int.serializer().nullable,
        String.serializer().nullable,
        Long.serializer().nullable,
        (ChatEventActionRequest.serializers[4]!!.value as KSerializer<List<String>>).nullable,
        String.serializer().nullable,
        Int.serializer().nullable,
        Long.serializer().nullable,
        Long.serializer().nullable,
        Boolean.serializer().nullable,
        JsonElement.serializer().nullable,
        Double.serializer().nullable,
        Double.serializer().nullable,
        Double.serializer().nullable,
        Double.serializer().nullable,
        Double.serializer().nullable,
        Int.serializer().nullable
    )

    /**
     * Reads until the decoder reports DECODE_DONE; an index outside the descriptor throws
     * UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): ChatEventActionRequest {
        val descriptor = descriptor
        val cI = decoder.beginStructure(descriptor)
        // Bit i is set when element i was present in the input
        var bits = 0
        // action starts null and stays null if the input omits it, in which case bit 1 stays clear
        // in the mask handed to the constructor.
        var action: String? = null
        var conversationId: Int? = null
        var state: String? = null
        var upToSeq: Long? = null
        var eventIds: List<String>? = null
        var deviceId: String? = null
        var eventId: Int? = null
        var positionMs: Long? = null
        var durationMs: Long? = null
        var completed: Boolean? = null
        var draft: JsonElement? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var accuracyM: Double? = null
        var headingDeg: Double? = null
        var speedMps: Double? = null
        var durationSeconds: Int? = null
        var isRunning = true
        while (isRunning) {
            // Each case sets its own bit, so an element given as an explicit null sets its bit
            // while its value stays null, which the mask tells apart from an absent element.
            when (val index = cI.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> isRunning = false
                0 -> { action = cI.decodeStringElement(descriptor, 0); bits = bits or 1 }
                1 -> { conversationId = cI.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), conversationId); bits = bits or 2 }
                2 -> { state = cI.decodeNullableSerializableElement(descriptor, 2, String.serializer(), state); bits = bits or 4 }
                3 -> { upToSeq = cI.decodeNullableSerializableElement(descriptor, 3, Long.serializer(), upToSeq); bits = bits or 8 }
                4 -> { eventIds = cI.decodeNullableSerializableElement(descriptor, 4, ChatEventActionRequest.serializers[4]!!.value as KSerializer<List<String>>, eventIds); bits = bits or 16 }
                5 -> { deviceId = cI.decodeNullableSerializableElement(descriptor, 5, String.serializer(), deviceId); bits = bits or 32 }
                6 -> { eventId = cI.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), eventId); bits = bits or 64 }
                7 -> { positionMs = cI.decodeNullableSerializableElement(descriptor, 7, Long.serializer(), positionMs); bits = bits or 128 }
                8 -> { durationMs = cI.decodeNullableSerializableElement(descriptor, 8, Long.serializer(), durationMs); bits = bits or 256 }
                9 -> { completed = cI.decodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), completed); bits = bits or 512 }
                // JsonElement.serializer() works only with the Json format, so decoding draft ties
                // this class to Json; any JSON value is kept as a JsonElement tree.
                10 -> { draft = cI.decodeNullableSerializableElement(descriptor, 10, JsonElement.serializer(), draft); bits = bits or 1024 }
                11 -> { latitude = cI.decodeNullableSerializableElement(descriptor, 11, Double.serializer(), latitude); bits = bits or 2048 }
                12 -> { longitude = cI.decodeNullableSerializableElement(descriptor, 12, Double.serializer(), longitude); bits = bits or 4096 }
                13 -> { accuracyM = cI.decodeNullableSerializableElement(descriptor, 13, Double.serializer(), accuracyM); bits = bits or 8192 }
                14 -> { headingDeg = cI.decodeNullableSerializableElement(descriptor, 14, Double.serializer(), headingDeg); bits = bits or 16384 }
                15 -> { speedMps = cI.decodeNullableSerializableElement(descriptor, 15, Double.serializer(), speedMps); bits = bits or 32768 }
                16 -> { durationSeconds = cI.decodeNullableSerializableElement(descriptor, 16, Int.serializer(), durationSeconds); bits = bits or 65536 }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure opened by beginStructure and must run before the result is built.
        cI.endStructure(descriptor)
        // Input with action, conversation_id and event_ids gives bits 1 or 2 or 16 = 19; the mask
        // goes first, then the seventeen values in element order.
        return ChatEventActionRequest(bits, action, conversationId, state, upToSeq, eventIds, deviceId, eventId, positionMs, durationMs, completed, draft, latitude, longitude, accuracyM, headingDeg, speedMps, durationSeconds)
    }

    override fun serialize(encoder: Encoder, value: ChatEventActionRequest) {
        val descriptor = descriptor
        val cO = encoder.beginStructure(descriptor)
        // action is written unconditionally, matching its non-optional descriptor entry.
        cO.encodeStringElement(descriptor, 0, value.action)
        // Each optional element follows one rule: written when non-null, or when the format asks
        // to encode defaults, in which case a null goes out as an explicit null.
        if (cO.shouldEncodeElementDefault(descriptor, 1) || value.conversationId != null) cO.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.conversationId)
        if (cO.shouldEncodeElementDefault(descriptor, 2) || value.state != null) cO.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.state)
        if (cO.shouldEncodeElementDefault(descriptor, 3) || value.upToSeq != null) cO.encodeNullableSerializableElement(descriptor, 3, Long.serializer(), value.upToSeq)
        // Uses the slot 4 serializer again; its element type must match the List<String> cast used
        // in deserialize and childSerializers.
        if (cO.shouldEncodeElementDefault(descriptor, 4) || value.eventIds != null) cO.encodeNullableSerializableElement(descriptor, 4, ChatEventActionRequest.serializers[4]!!.value as KSerializer<List<String>>, value.eventIds)
        if (cO.shouldEncodeElementDefault(descriptor, 5) || value.deviceId != null) cO.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.deviceId)
        if (cO.shouldEncodeElementDefault(descriptor, 6) || value.eventId != null) cO.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), value.eventId)
        if (cO.shouldEncodeElementDefault(descriptor, 7) || value.positionMs != null) cO.encodeNullableSerializableElement(descriptor, 7, Long.serializer(), value.positionMs)
        if (cO.shouldEncodeElementDefault(descriptor, 8) || value.durationMs != null) cO.encodeNullableSerializableElement(descriptor, 8, Long.serializer(), value.durationMs)
        if (cO.shouldEncodeElementDefault(descriptor, 9) || value.completed != null) cO.encodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), value.completed)
        if (cO.shouldEncodeElementDefault(descriptor, 10) || value.draft != null) cO.encodeNullableSerializableElement(descriptor, 10, JsonElement.serializer(), value.draft)
        if (cO.shouldEncodeElementDefault(descriptor, 11) || value.latitude != null) cO.encodeNullableSerializableElement(descriptor, 11, Double.serializer(), value.latitude)
        if (cO.shouldEncodeElementDefault(descriptor, 12) || value.longitude != null) cO.encodeNullableSerializableElement(descriptor, 12, Double.serializer(), value.longitude)
        if (cO.shouldEncodeElementDefault(descriptor, 13) || value.accuracyM != null) cO.encodeNullableSerializableElement(descriptor, 13, Double.serializer(), value.accuracyM)
        if (cO.shouldEncodeElementDefault(descriptor, 14) || value.headingDeg != null) cO.encodeNullableSerializableElement(descriptor, 14, Double.serializer(), value.headingDeg)
        if (cO.shouldEncodeElementDefault(descriptor, 15) || value.speedMps != null) cO.encodeNullableSerializableElement(descriptor, 15, Double.serializer(), value.speedMps)
        if (cO.shouldEncodeElementDefault(descriptor, 16) || value.durationSeconds != null) cO.encodeNullableSerializableElement(descriptor, 16, Int.serializer(), value.durationSeconds)
        // Elements have been written in index order 0 to 16 before the structure is closed.
        cO.endStructure(descriptor)
    }
}
