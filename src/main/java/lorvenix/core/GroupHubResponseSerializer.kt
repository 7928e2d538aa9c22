// The built-in primitive serializers and the plugin descriptor are library-internal; they are used here the way generated code uses them.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonElementSerializer

/**
 * Reads and writes GroupHubResponse as a thirteen-element structure in which every element is
 * optional. Scalar and object elements use fixed serializers. The four list elements at indices 5
 * to 8 take their serializers from GroupHubResponse.childSerializers, which childSerializers,
 * deserialize and serialize all read, so the three share one source. Decoding fills locals in
 * whatever order keys arrive and substitutes false, null or an empty list for anything absent.
 * Encoding writes an element only when it differs from that substitute or when the format asks for
 * defaults.
 */
object GroupHubResponseSerializer : GeneratedSerializer<GroupHubResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupHubResponse", this, 13)

    /**
     * All thirteen elements are flagged optional, so decoding never raises MissingFieldException.
     * The order here fixes indices 0 to 12.
     */
    init {
        (descriptor as PluginGeneratedSerialDescriptor).apply {
            addElement("ok", true)
            addElement("group", true)
            addElement("role", true)
            addElement("settings", true)
            addElement("announcement", true)
            addElement("topics", true)
            addElement("events", true)
            addElement("polls", true)
            addElement("highlights", true)
            addElement("notification_preference", true)
            addElement("pinned_message", true)
            addElement("conversation_id", true)
            addElement("message", true)
        }
    }

    /**
     * The array must follow descriptor order. For indices 5 to 8 the values come from
     * GroupHubResponse.childSerializers, and the !! throws NullPointerException if any of those
     * slots is null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val listSerializers = GroupHubResponse.childSerializers
        return arrayOf(
            BooleanSerializer,
            GroupSerializer.nullable,
            StringSerializer.nullable,
            JsonElementSerializer.nullable,
            GroupHubAnnouncementSerializer.nullable,
            listSerializers[5]!!.value,
            listSerializers[6]!!.value,
            listSerializers[7]!!.value,
            listSerializers[8]!!.value,
            JsonElementSerializer.nullable,
            JsonElementSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable
        )
    }

    /**
     * The casts assume positions 5 to 8 of GroupHubResponse.childSerializers hold
     * List<JsonElement> serializers. Nothing checks this at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): GroupHubResponse {
        val dec = decoder.beginStructure(descriptor)
        // Fetched once per call and reused for all four list indices.
        val listSerializers = GroupHubResponse.childSerializers
        // Defaults for absent keys: ok is false, the nullable fields are null, and the lists stay
        // null until the constructor call swaps in emptyList.
        var ok = false
        var group: Group? = null
        var role: String? = null
        // settings, notification_preference and pinned_message are kept as untyped JsonElement, so
        // their inner structure is not checked while decoding.
        var settings: JsonElement? = null
        var announcement: GroupHubAnnouncement? = null
        var topics: List<JsonElement>? = null
        var events: List<JsonElement>? = null
        var polls: List<JsonElement>? = null
        var highlights: List<JsonElement>? = null
        var notificationPreference: JsonElement? = null
        var pinnedMessage: JsonElement? = null
        var conversationId: Int? = null
        var message: String? = null

        var done = false
        while (!done) {
            // Each reported index is routed to its element, and any index past 12 throws
            // UnknownFieldException.
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> ok = dec.decodeBooleanElement(descriptor, 0)
                1 -> group = dec.decodeNullableSerializableElement(descriptor, 1, GroupSerializer, group)
                2 -> role = dec.decodeNullableSerializableElement(descriptor, 2, StringSerializer, role)
                3 -> settings = dec.decodeNullableSerializableElement(descriptor, 3, JsonElementSerializer, settings)
                4 -> announcement = dec.decodeNullableSerializableElement(descriptor, 4, GroupHubAnnouncementSerializer, announcement)
                // The current local is passed in as the old value, so for a repeated key the list
                // serializer receives whatever was decoded earlier.
                5 -> topics = dec.decodeSerializableElement(descriptor, 5, listSerializers[5]!!.value as KSerializer<List<JsonElement>>, topics)
                6 -> events = dec.decodeSerializableElement(descriptor, 6, listSerializers[6]!!.value as KSerializer<List<JsonElement>>, events)
                7 -> polls = dec.decodeSerializableElement(descriptor, 7, listSerializers[7]!!.value as KSerializer<List<JsonElement>>, polls)
                8 -> highlights = dec.decodeSerializableElement(descriptor, 8, listSerializers[8]!!.value as KSerializer<List<JsonElement>>, highlights)
                9 -> notificationPreference = dec.decodeNullableSerializableElement(descriptor, 9, JsonElementSerializer, notificationPreference)
                10 -> pinnedMessage = dec.decodeNullableSerializableElement(descriptor, 10, JsonElementSerializer, pinnedMessage)
                // conversation_id stays null both when the key is absent and when it is given as
                // null, so callers cannot tell those two cases apart.
                11 -> conversationId = dec.decodeNullableSerializableElement(descriptor, 11, IntSerializer, conversationId)
                12 -> message = dec.decodeNullableSerializableElement(descriptor, 12, StringSerializer, message)
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Missing lists become emptyList(), which matches the check serialize uses to skip them,
        // so empty lists survive an encode-then-decode round trip.
        return GroupHubResponse(
            ok = ok,
            group = group,
            role = role,
            settings = settings,
            announcement = announcement,
            topics = topics ?: emptyList(),
            events = events ?: emptyList(),
            polls = polls ?: emptyList(),
            highlights = highlights ?: emptyList(),
            notificationPreference = notificationPreference,
            pinnedMessage = pinnedMessage,
            conversationId = conversationId,
            message = message
        )
    }

    /**
     * Writes each element only when the format encodes defaults or the value differs from the
     * decode default. It uses the same casts of slots 5 to 8 as deserialize.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: GroupHubResponse) {
        val enc = encoder.beginStructure(descriptor)
        val listSerializers = GroupHubResponse.childSerializers
        // Under settings that omit defaults, ok is written only when true, because false is what
        // deserialize assumes for an absent key.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.ok) enc.encodeBooleanElement(descriptor, 0, value.ok)
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.group != null) enc.encodeNullableSerializableElement(descriptor, 1, GroupSerializer, value.group)
        if (enc.shouldEncodeElementDefault(descriptor, 2) || value.role != null) enc.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.role)
        if (enc.shouldEncodeElementDefault(descriptor, 3) || value.settings != null) enc.encodeNullableSerializableElement(descriptor, 3, JsonElementSerializer, value.settings)
        if (enc.shouldEncodeElementDefault(descriptor, 4) || value.announcement != null) enc.encodeNullableSerializableElement(descriptor, 4, GroupHubAnnouncementSerializer, value.announcement)
        // List equality compares contents, so any empty list is skipped whatever its
        // implementation, while a list with even one element is written.
        if (enc.shouldEncodeElementDefault(descriptor, 5) || value.topics != emptyList<JsonElement>()) enc.encodeSerializableElement(descriptor, 5, listSerializers[5]!!.value as KSerializer<List<JsonElement>>, value.topics)
        if (enc.shouldEncodeElementDefault(descriptor, 6) || value.events != emptyList<JsonElement>()) enc.encodeSerializableElement(descriptor, 6, listSerializers[6]!!.value as KSerializer<List<JsonElement>>, value.events)
        if (enc.shouldEncodeElementDefault(descriptor, 7) || value.polls != emptyList<JsonElement>()) enc.encodeSerializableElement(descriptor, 7, listSerializers[7]!!.value as KSerializer<List<JsonElement>>, value.polls)
        if (enc.shouldEncodeElementDefault(descriptor, 8) || value.highlights != emptyList<JsonElement>()) enc.encodeSerializableElement(descriptor, 8, listSerializers[8]!!.value as KSerializer<List<JsonElement>>, value.highlights)
        // A JsonNull is a non-null Kotlin value, so it counts as present and is still written for
        // these JsonElement fields.
        if (enc.shouldEncodeElementDefault(descriptor, 9) || value.notificationPreference != null) enc.encodeNullableSerializableElement(descriptor, 9, JsonElementSerializer, value.notificationPreference)
        if (enc.shouldEncodeElementDefault(descriptor, 10) || value.pinnedMessage != null) enc.encodeNullableSerializableElement(descriptor, 10, JsonElementSerializer, value.pinnedMessage)
        if (enc.shouldEncodeElementDefault(descriptor, 11) || value.conversationId != null) enc.encodeNullableSerializableElement(descriptor, 11, IntSerializer, value.conversationId)
        if (enc.shouldEncodeElementDefault(descriptor, 12) || value.message != null) enc.encodeNullableSerializableElement(descriptor, 12, StringSerializer, value.message)
        enc.endStructure(descriptor)
    }
}
